package dk.midefen.midefen.model;

/**
 * The portion of a product that is put in the cart and ordered. The price is in whole kroner.
 */
public class ProductVariant {

    private int id;
    private int price;

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }
}
