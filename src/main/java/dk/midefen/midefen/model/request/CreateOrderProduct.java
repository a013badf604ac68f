package dk.midefen.midefen.model.request;

/**
 * An amount of one product variant in an order.
 */
public class CreateOrderProduct {

    private int productVariantId;
    private int amount;

    public CreateOrderProduct(int productVariantId, int amount) {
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
