package sge.event;

import java.io.Serializable;

/**
 * A base class for event messages. The payload for a particular event message
 * implementation can be written by extending this class. One example for the
 * usage of EMessage is the component lifecycle: classes like ComponentStarted,
 * ComponentStopped etc. carry no payload, except their marker interface. The
 * relation between an EPipe and an EMessage is therefore very loose; the only
 * argument that has to be known is the class of the derived message. In case
 * the derived object stores additional information, this class has to be known
 * in advance.
 * 
 */
public class EMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String type;

    /**
     * The string is returned by toString() and serves as a label only.
     */
    public EMessage(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
