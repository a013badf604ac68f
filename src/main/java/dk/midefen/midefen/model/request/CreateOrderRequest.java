/*
 * Request body listing products to order. The list starts empty rather than null, so callers can
 * add to it directly.
 */
package dk.midefen.midefen.model.request;

import java.util.ArrayList;

public class CreateOrderRequest {

    private ArrayList<CreateOrderProduct> products = new ArrayList<>();

    public ArrayList<CreateOrderProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<CreateOrderProduct> products) {
        this.products = products;
    }

}
