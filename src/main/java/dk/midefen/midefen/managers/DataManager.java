package dk.midefen.midefen.managers;

import android.content.Context;

import dk.cytato.amutil.system.L;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.model.bus.NoDataConnectionEvent;
import dk.midefen.midefen.model.bus.ProductsUpdatedEvent;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.GetProductsResponse;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton holding the downloaded menu: the products of the coming days.
 */
public class DataManager {

    private static DataManager instance = null;

    private ArrayList<Product> products = new ArrayList<>();

    /**
     * Created on the first call and reused after that.
     */
    public static DataManager getInstance() {
        if (instance == null)
            instance = new DataManager();
        return instance;
    }

    private DataManager() {

    }

    /**
     * Downloads the menu. On success the cart is brought in line with it and a ProductsUpdatedEvent
     * is posted; on failure a NoDataConnectionEvent.
     */
    public void downloadProducts(Context context) {
        ConnectionManager.getInstance().getProducts(true, new ConnectionManager.NetworkCallback<GetProductsResponse>() {
            @Override
            public void onSuccess(GetProductsResponse response) {
                products = response.getProducts();
                CartManager.getInstance().updateFromMenu(products);
                EventBus.getDefault().post(new ProductsUpdatedEvent());
            }

            @Override
            public void onError(ErrorResponse response) {
                L.og(response.toString());
                EventBus.getDefault().post(new NoDataConnectionEvent());
            }
        });
    }

    /**
     * The menu's dates at midnight, each once, in the menu's order
     */
    public ArrayList<Date> getAllDates() {
        ArrayList<Date> dates = new ArrayList<>();
        for (Product product : products) {
            Date date = MidefenUtil.resetHourMinSecForDate(product.getDate());
            if (!dates.contains(date)) {
                dates.add(date);
            }
        }
        return dates;
    }

    /**
     * The dishes served on the date; an empty list when there are none
     */
    public ArrayList<Product> getProductsForDate(Date date) {
        return getProductsForDate(date, Const.PRODUCT);
    }

    /**
     * The extras served on the date; an empty list when there are none
     */
    public ArrayList<Product> getExtraProductsForDate(Date date) {
        return getProductsForDate(date, Const.EXTRA_PRODUCT);
    }

    private ArrayList<Product> getProductsForDate(Date date, int type) {
        Date day = MidefenUtil.resetHourMinSecForDate(date);
        ArrayList<Product> list = new ArrayList<>();
        for (Product product : products) {
            if (product.getType() == type && MidefenUtil.resetHourMinSecForDate(product.getDate()).equals(day)) {
                list.add(product);
            }
        }
        return list;
    }

    /**
     * The product with the id, null when it is not on the menu
     */
    public Product getProductById(int productId) {
        for (Product product : products) {
            if (product.getId() == productId) {
                return product;
            }
        }
        return null;
    }
}
