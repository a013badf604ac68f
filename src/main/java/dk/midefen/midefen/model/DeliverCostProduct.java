package dk.midefen.midefen.model;

/**
 * A product variant in the cart, sent to have the delivery cost calculated.
 */
public class DeliverCostProduct {

    private int productVariantId;
    private int amount;

    public DeliverCostProduct(int productVariantId, int amount) {
        this.productVariantId = productVariantId;
        this.amount = amount;
    }

    public int getProductVariantId() {
        return productVariantId;
    }

    public int getAmount() {
        return amount;
    }
}
