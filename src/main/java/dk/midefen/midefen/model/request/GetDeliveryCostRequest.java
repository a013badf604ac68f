package dk.midefen.midefen.model.request;

import dk.midefen.midefen.model.DeliverCostProduct;

import java.util.List;

/**
 * Data model for the request to calculate delivery cost.
 */

public class GetDeliveryCostRequest {

    /**
     * Null until setProducts is called, because no default list is created.
     */
    private List<DeliverCostProduct> products;

    public List<DeliverCostProduct> getProducts() {
        return products;
    }

    public void setProducts(List<DeliverCostProduct> products) {
        this.products = products;
    }
}
