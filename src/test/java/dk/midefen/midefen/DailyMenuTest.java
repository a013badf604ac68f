/*
 * Runs the daily menu screen against the stub server. Amounts change with the add and subtract
 * buttons, days change by swipe or by arrow, and a dish image opens its details. The cart is
 * checked against a freshly loaded menu. One test points the app at a socket that never answers
 * through the base URL system property, then points it back at the stub server to reload.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.model.Product;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The daily menu, a dish's details, and the cart kept true to a reloaded menu. */
public class DailyMenuTest extends OrderTestSupport {

    @Test
    public void dailyMenuShowsADayAPageWithPortionsAndTotal() throws Exception {
        MainActivity activity = openMenu();
        TextView date = activity.findViewById(R.id.dateSelectorText);
        assertEquals(dayText(1), date.getText().toString());
        // Day one lists two dishes and then the extra, each row with its price, a subtract button,
        // the amount and an add button.
        assertEquals("Chicken curry with rice\n55,-\n-\n0\n+\nVegetable lasagne\n65,-\n-\n0\n+\nExtras\nFruit salad\n15,-\n-\n0\n+\n",
                texts(page(activity)));
        ImageView image = (ImageView) all(page(activity), R.id.dishListItemImage).get(0);
        // Waits up to five seconds for the first image to get its drawable.
        idleUntil(() -> image.getDrawable() != null, 5000);

        // Tapping rows 0, 0, 2 and 1 gives amounts 2, 1 and 1. Subtracting row 1 once makes them
        // 2, 0 and 1, for a total of 2 × 55 + 15 = 125, and at 0 that row's subtract button is
        // disabled.
        for (int row : new int[]{0, 0, 2, 1}) {
            tap(all(page(activity), R.id.cartActionAddButton).get(row));
        }
        tap(all(page(activity), R.id.cartActionSubtractButton).get(1));
        assertEquals("2\n0\n1\n", texts(all(page(activity), R.id.cartActionValue)));
        assertFalse(all(page(activity), R.id.cartActionSubtractButton).get(1).isEnabled());
        assertEquals("125,-", ((TextView) activity.findViewById(R.id.dishListTotalPrice)).getText().toString());

        // The swipe and the right arrow each move one day forward.
        swipeLeft(activity.findViewById(R.id.dishListViewPager));
        assertEquals(dayText(2), date.getText().toString());
        assertTrue(texts(page(activity)).startsWith("Meatballs with potatoes\n"));
        click(activity, R.id.dateSelectorButtonRight);
        assertEquals(dayText(3), date.getText().toString());
        assertTrue(texts(page(activity)).startsWith("Beef stew\n"));
    }

    /**
     * Joins each view's text with a newline after every one; every view passed in must be a
     * TextView.
     */
    private static String texts(Iterable<View> views) {
        StringBuilder texts = new StringBuilder();
        for (View view : views) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        return texts.toString();
    }

    /**
     * Fakes a leftward drag with 11 events at 10 ms steps: down at step 0 and up at step 10, at
     * half height, with x moving from 90% to 10% of the width (0.9 − 0.08 × 10).
     */
    private static void swipeLeft(ViewPager pager) {
        long time = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 10 * step, action, pager.getWidth() * (0.9f - 0.08f * step), y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    @Test
    public void emptyViewReloadsTheMenuWhenNoDatesCameWithinFiveSeconds() throws Exception {
        loginStoredUser();
        // A server socket on a free loopback port with a backlog of 1 that nothing accepts from,
        // so the app's menu request gets no reply.
        ServerSocket silentServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            System.setProperty("midefen.baseUrl", "http://127.0.0.1:" + silentServer.getLocalPort() + "/api/v1/");
            MainActivity activity = startMain().get();
            View emptyView = activity.findViewById(R.id.dishListEmptyView);
            // Allows 8000 ms for the empty view, more than the five seconds in the test's name.
            idleUntil(emptyView::isShown, 8000);

            System.setProperty("midefen.baseUrl", server.getBaseUrl());
            click(activity, R.id.dishListEmptyViewReloadButton);
            ViewPager pager = activity.findViewById(R.id.dishListViewPager);
            // The reload goes to the stub server, whose menu fills five pages.
            idleUntil(() -> pager.getAdapter().getCount() == 5, 5000);
            assertFalse(emptyView.isShown());
        } finally {
            // Closing the socket and pausing briefly gives requests still waiting on it time to
            // end, and idle runs what they post before the next test.
            silentServer.close();
            Thread.sleep(200);
            idle();
        }
    }

    @Test
    public void tappingADishImageShowsItsDetails() throws Exception {
        MainActivity activity = openMenu();
        // An image tapped before its list is laid out again after a change opens nothing.
        for (int i = 0; i < all(page(activity), R.id.dishListItemImage).size(); i++) {
            View image = all(page(activity), R.id.dishListItemImage).get(i);
            View row = image;
            // Climbs from the image to the row that is the RecyclerView's direct child, to reach
            // that list's adapter.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            ((RecyclerView) row.getParent()).getAdapter().notifyDataSetChanged();
            tap(image);
        }
        // No tap in the loop started an activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A tap with no change before it opens the details for row 1, the lasagne.
        tap(all(page(activity), R.id.dishListItemImage).get(1));
        Activity details = startNext();
        assertTrue(visibleTexts(details).contains("Vegetable lasagne\n65,-\n"));
        assertTrue(visibleTexts(details).contains("Pasta, tomato, squash, spinach, cheese"));
        View nutrition = details.findViewById(R.id.dishDetailsNutrition);
        assertFalse(nutrition.isShown());

        // The nutrition button shows the nutrition text and hides the about part; the about button
        // then hides the nutrition again.
        click(details, R.id.dishDetailsNutritionButton);
        assertTrue(visibleTexts(details).contains("Per portion: energy 1380 kJ"));
        assertFalse(details.findViewById(R.id.dishDetailsAboutWrapper).isShown());
        click(details, R.id.dishDetailsAboutButton);
        assertFalse(nutrition.isShown());
        click(details, R.id.dishDetailsCloseButton);
        assertTrue(details.isFinishing());
    }

    @Test
    public void reloadedMenuRemovesAndRepricesCartItems() throws Exception {
        loginStoredUser();
        // Product 1 at 55 is on the day-one menu; product 99 is not.
        Product curry = product(1, 0, 1, 55);
        Product offTheMenu = product(99, 0, 1, 30);
        CartManager.getInstance().add(curry, curry.getAdultVariant());
        CartManager.getInstance().add(offTheMenu, offTheMenu.getAdultVariant());
        ActivityController<MainActivity> main = startMain();
        TextView total = main.get().findViewById(R.id.dishListTotalPrice);
        // Loading the menu drops product 99 and says so, which leaves 55.
        waitForText(main.get(), main.get().getString(R.string.cart_items_deleted));
        assertEquals("55,-", total.getText().toString());

        // Product 2 goes into the cart at 50 while the menu has it at 65; pause and resume reload
        // the menu and reprice it, giving 55 + 65 = 120.
        Product oldLasagne = product(2, 0, 1, 50);
        CartManager.getInstance().add(oldLasagne, oldLasagne.getAdultVariant());
        main.pause().resume();
        waitForText(main.get(), main.get().getString(R.string.cart_items_updated));
        assertEquals("120,-", total.getText().toString());
    }
}
