package dk.midefen.midefen.model.bus;

/**
 * Bus event indicating that there is no network connection.
 */
public class NoDataConnectionEvent {

    /**
     * Carries no data, so posting the event is the whole signal.
     */
    public NoDataConnectionEvent() {

    }

}
