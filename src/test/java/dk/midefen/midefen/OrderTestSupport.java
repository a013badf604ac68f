package dk.midefen.midefen;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.GsonBuilder;

import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.model.Product;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared steps of the ordering tests: the stub server's menu has the five
 * weekdays after today; day n holds products 3n-2 (55,-) and 3n-1 (65,-) and the extra 3n (15,-),
 * each with the variant 100 + its id.
 */
public abstract class OrderTestSupport extends AppTestSupport {

    /** The menu's nth weekday after today. */
    static Date date(int n) {
        Calendar day = Calendar.getInstance();
        while (n > 0) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                n--;
            }
        }
        return day.getTime();
    }

    /** The nth day as the date selector and the cart's headers show it, e.g. "Fredag d. 18/12". */
    static String dayText(int n) {
        String text = new SimpleDateFormat("EEEE 'd.' dd/MM", new Locale("da", "DK")).format(date(n));
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /** A product as the server sends it, on day n, with the variant 100 + id at the price. */
    static Product product(int id, int type, int day, int price) {
        String json = String.format("{id:%d,type:%d,title:'Product %d',date:'%tF',adultVariant:{id:%d,price:%d}}",
                id, type, id, date(day), 100 + id, price);
        return new GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson(json, Product.class);
    }

    /** Logs in the stored user, starts MainActivity and waits for the daily menu's five pages. */
    MainActivity openMenu() throws Exception {
        loginStoredUser();
        MainActivity activity = startMain().get();
        ViewPager pager = activity.findViewById(R.id.dishListViewPager);
        idleUntil(() -> pager.getAdapter().getCount() == 5, 5000);
        return activity;
    }

    /** Opens the menu, adds one portion of each of the first day's rows given (0, 1: dishes, 2: extra) and opens the cart. */
    MainActivity openCart(int... rows) throws Exception {
        MainActivity activity = openMenu();
        for (int row : rows) {
            tap(all(page(activity), R.id.cartActionAddButton).get(row));
        }
        click(activity, R.id.dishListGoToCartButton);
        return activity;
    }

    /** The daily menu's page on screen. */
    static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.dishListViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The views with the id under the root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> views = new ArrayList<>();
        if (root.getId() == id) {
            views.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return views;
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }
}
