package dk.midefen.midefen.model.bus;

/**
 * Bus event emitted when all products should be reloaded.
 */
public class ProductsUpdatedEvent {

    /**
     * Carries no data, so posting the event is the whole signal.
     */
    public ProductsUpdatedEvent() {

    }

}
