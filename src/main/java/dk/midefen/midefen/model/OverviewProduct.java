/*
 * Plain holder for a left and a right Product. Nothing sets either slot on construction, so both
 * stay null until their setters are called.
 */
package dk.midefen.midefen.model;

/**
 * Wrapping class holding a pair of products.
 */

public class OverviewProduct {

    Product leftProduct;
    Product rightProduct;


    public Product getLeftProduct() {
        return leftProduct;
    }

    public void setLeftProduct(Product leftProduct) {
        this.leftProduct = leftProduct;
    }

    public Product getRightProduct() {
        return rightProduct;
    }

    public void setRightProduct(Product rightProduct) {
        this.rightProduct = rightProduct;
    }

}
