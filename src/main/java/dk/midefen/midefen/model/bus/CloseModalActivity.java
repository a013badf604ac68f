package dk.midefen.midefen.model.bus;

/**
 * Bus event for when a modal activity should be closed.
 */
public class CloseModalActivity {


    /**
     * Carries no data, so posting the event is the whole signal.
     */
    public CloseModalActivity() {
    }

}
