package sge.event;

/**
 * Indicates that the view should be rendered. ERender messages are typically
 * caused by EUpdate messages.
 * 
 * @see EUpdate
 */
public class ERender {

}
