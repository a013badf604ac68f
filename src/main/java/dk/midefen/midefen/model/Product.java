package dk.midefen.midefen.model;

import java.util.Date;

/**
 * A dish (type Const.PRODUCT) or an extra (type Const.EXTRA_PRODUCT) served on one date.
 * The image is a URL and may be empty.
 */
public class Product {

    private int id;
    private String title;
    private String image;
    private Date date;
    private int type;
    private ProductVariant adultVariant;
    private String description;
    private String ingredients;
    private String nutrition;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Date getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public ProductVariant getAdultVariant() {
        return adultVariant;
    }

    public String getDescription() {
        return description;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getNutrition() {
        return nutrition;
    }
}
