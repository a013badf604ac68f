/*
 * Server reply to creating an order: a success flag, the ids of product variants the server
 * rejected, and the created order. PaymentManager reads only the order and treats a null order as
 * a network error.
 */
package dk.midefen.midefen.model.response;

import dk.midefen.midefen.model.Order;

import java.util.ArrayList;

public class CreateOrderResponse {
    private boolean success;
    private ArrayList<Integer> invalidProductVariantsIds;
    private Order order;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<Integer> getInvalidProductVariantsIds() {
        return invalidProductVariantsIds;
    }

    public void setInvalidProductVariantsIds(ArrayList<Integer> invalidProductVariantsIds) {
        this.invalidProductVariantsIds = invalidProductVariantsIds;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
