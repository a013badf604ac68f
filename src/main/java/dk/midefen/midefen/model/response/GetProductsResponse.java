package dk.midefen.midefen.model.response;

import dk.midefen.midefen.model.Product;

import java.util.ArrayList;

/**
 * Server answer with the products of the coming days.
 */
public class GetProductsResponse {

    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
