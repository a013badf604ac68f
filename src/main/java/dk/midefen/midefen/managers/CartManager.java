package dk.midefen.midefen.managers;

import dk.midefen.midefen.model.CartUpdatedType;
import dk.midefen.midefen.model.DeliverCostProduct;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.model.ProductVariant;
import dk.midefen.midefen.model.bus.CartUpdatedEvent;
import dk.midefen.midefen.model.bus.UpdateTotalAmountEvent;
import dk.midefen.midefen.model.request.CreateOrderProduct;
import dk.midefen.midefen.model.request.CreateOrderRequest;
import dk.midefen.midefen.model.request.GetDeliveryCostRequest;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton holding the cart: an amount from 1 to 99 for each product variant in it.
 */
public class CartManager {

    private static final int MAX_AMOUNT = 99;

    private static CartManager instance = null;

    /**
     * Cart items by product variant id, in the order they were first added.
     */
    private final LinkedHashMap<Integer, CartItem> items = new LinkedHashMap<>();

    /**
     * Created on the first call and reused after that.
     */
    public static CartManager getInstance() {
        if (instance == null)
            instance = new CartManager();
        return instance;
    }

    private CartManager() {

    }

    /**
     * Adds one portion of the variant, up to 99
     */
    public void add(Product product, ProductVariant variant) {
        CartItem item = items.get(variant.getId());
        if (item == null) {
            item = new CartItem(product, variant);
            items.put(variant.getId(), item);
        }
        if (item.amount < MAX_AMOUNT) {
            item.amount++;
        }
    }

    /**
     * Removes one portion of the variant. At 0 the variant leaves the cart.
     */
    public void remove(Product product, ProductVariant variant) {
        CartItem item = items.get(variant.getId());
        if (item != null && --item.amount <= 0) {
            items.remove(variant.getId());
        }
    }

    /**
     * The number of portions of the variant in the cart, 0 when it is not there
     */
    public int getAmount(Product product, ProductVariant variant) {
        CartItem item = items.get(variant.getId());
        return item == null ? 0 : item.amount;
    }

    /**
     * The price of everything in the cart, delivery not included
     */
    public int getTotalAmount() {
        int total = 0;
        for (CartItem item : items.values()) {
            total += item.amount * item.variant.getPrice();
        }
        return total;
    }

    /**
     * The products in the cart, sorted by date and, within a date, dishes before extras
     */
    public ArrayList<Product> getSortedProducts() {
        ArrayList<Product> products = new ArrayList<>();
        for (CartItem item : items.values()) {
            products.add(item.product);
        }
        Collections.sort(products, new Comparator<Product>() {
            @Override
            public int compare(Product first, Product second) {
                int byDate = MidefenUtil.resetHourMinSecForDate(first.getDate()).compareTo(MidefenUtil.resetHourMinSecForDate(second.getDate()));
                return byDate != 0 ? byDate : Integer.compare(first.getType(), second.getType());
            }
        });
        return products;
    }

    public void emptyCart() {
        items.clear();
    }

    /**
     * Body for the delivery cost call: each variant in the cart with its amount
     */
    public GetDeliveryCostRequest getDeliveryCostRequest() {
        List<DeliverCostProduct> products = new ArrayList<>();
        for (CartItem item : items.values()) {
            products.add(new DeliverCostProduct(item.variant.getId(), item.amount));
        }
        GetDeliveryCostRequest request = new GetDeliveryCostRequest();
        request.setProducts(products);
        return request;
    }

    /**
     * Body for the create order call: each variant in the cart with its amount
     */
    public CreateOrderRequest getCreateOrderRequest() {
        ArrayList<CreateOrderProduct> products = new ArrayList<>();
        for (CartItem item : items.values()) {
            products.add(new CreateOrderProduct(item.variant.getId(), item.amount));
        }
        CreateOrderRequest request = new CreateOrderRequest();
        request.setProducts(products);
        return request;
    }

    /**
     * Keeps the cart true to a newly downloaded menu: variants no longer on it are removed and the
     * others take the menu's product and price. Each kind of change is posted as a CartUpdatedEvent,
     * followed by the new total.
     *
     * @param menu all products of the menu
     */
    public void updateFromMenu(List<Product> menu) {
        HashMap<Integer, Product> productsByVariant = new HashMap<>();
        for (Product product : menu) {
            if (product.getAdultVariant() != null) {
                productsByVariant.put(product.getAdultVariant().getId(), product);
            }
        }

        boolean deleted = false;
        boolean updated = false;
        Iterator<CartItem> iterator = items.values().iterator();
        while (iterator.hasNext()) {
            CartItem item = iterator.next();
            Product product = productsByVariant.get(item.variant.getId());
            if (product == null) {
                iterator.remove();
                deleted = true;
            } else {
                updated |= product.getAdultVariant().getPrice() != item.variant.getPrice();
                item.product = product;
                item.variant = product.getAdultVariant();
            }
        }

        EventBus eventBus = EventBus.getDefault();
        if (deleted) {
            eventBus.post(new CartUpdatedEvent(CartUpdatedType.ItemsDeleted));
        }
        if (updated) {
            eventBus.post(new CartUpdatedEvent(CartUpdatedType.ItemsUpdated));
        }
        if (deleted || updated) {
            eventBus.post(new UpdateTotalAmountEvent(getTotalAmount()));
        }
    }

    /**
     * A variant in the cart with the product it belongs to and its amount
     */
    private static class CartItem {
        Product product;
        ProductVariant variant;
        int amount;

        CartItem(Product product, ProductVariant variant) {
            this.product = product;
            this.variant = variant;
        }
    }
}
