/*
 * Message screen whose text asks the player to select Continue to resume play.
 */
package weldato.menu;

public class PauseSession extends MessageSession {

    public PauseSession() {
        super("Select continue to resume play");
    }


}
