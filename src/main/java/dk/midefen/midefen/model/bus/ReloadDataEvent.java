package dk.midefen.midefen.model.bus;

/**
 * Bus event emitted when all data should be reloaded.
 */
public class ReloadDataEvent {

    /**
     * Carries no data, so posting the event is the whole signal.
     */
    public ReloadDataEvent() {

    }

}
