/*
 * Bus event carrying which kind of cart change happened. It is given at construction and can be
 * replaced through the setter.
 */
package dk.midefen.midefen.model.bus;

import dk.midefen.midefen.model.CartUpdatedType;

public class CartUpdatedEvent {

    private CartUpdatedType type;

    public CartUpdatedEvent(CartUpdatedType type) {
        this.type = type;
    }

    public CartUpdatedType getType() {
        return type;
    }

    public void setType(CartUpdatedType type) {
        this.type = type;
    }
}
