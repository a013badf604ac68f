package dk.midefen.midefen.model;

/**
 * An order created on the server. The total includes the delivery price.
 */
public class Order {

    private int id;
    private int totalPrice;
    private int deliveryPrice;

    public int getId() {
        return id;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }
}
