/*
 * Runs the cart and the MobilePay payment through the app's screens. payWithMobilePay registers a
 * MobilePay package so the app finds it installed, taps pay and captures the intent the app
 * starts. Each test then answers that intent with receiveResult, which drives the success, cancel
 * or error handling without MobilePay itself. The last test uses CartManager's singleton directly,
 * with no screen, to check its amount limits, its total and its sort order.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import dk.danskebank.mobilepay.sdk.MobilePay;
import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.util.Const;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The cart, paying it with MobilePay and the receipt; the cart's rules and the payment's error paths. */
public class CartAndPaymentTest extends OrderTestSupport {

    @Test
    @Config(qualifiers = "h800dp")
    public void cartListsTheDaysWithExtrasDeliveryAndTotal() throws Exception {
        MainActivity activity = openCart();
        // An empty cart shows its message and hides the pay button.
        assertTrue(visibleTexts(activity).contains("Your cart is empty"));
        assertFalse(activity.findViewById(R.id.cartPayButton).isShown());
        click(activity, R.id.cartGoToOrderFoodButton);
        // Adds day one's rows 2 and 0, then row 1 of day two; by the asserted rows these are fruit
        // salad 15, curry 55 and salmon 65.
        tap(all(page(activity), R.id.cartActionAddButton).get(2));
        tap(all(page(activity), R.id.cartActionAddButton).get(0));
        click(activity, R.id.dateSelectorButtonRight);
        tap(all(page(activity), R.id.cartActionAddButton).get(1));
        click(activity, R.id.dishListGoToCartButton);

        TextView total = activity.findViewById(R.id.cartDeliveryTotalValue);
        // 185 is the three items, 15 + 55 + 65 = 135, plus the delivery of 50 asserted next, which
        // is 25 for each of the two days.
        idleUntil(() -> total.getText().toString().equals("185,-"), 5000);
        assertEquals("50", ((TextView) activity.findViewById(R.id.cartDeliveryPriceValue)).getText().toString());
        assertEquals("Testvej 1, 2100 Copenhagen", ((TextView) activity.findViewById(R.id.cartDeliveryAddressValue)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.cartRecyclerView);
        // Within a day the dish comes before the Extras heading and its extra, even though fruit
        // salad was added first.
        String rows = "Chicken curry with rice\nPortions\n55,-\n-\n1\n+\nExtras\nFruit salad\n15,-\n-\n1\n+\n"
                + "Salmon with dill sauce\nPortions\n65,-\n-\n1\n+\n";
        assertEquals(rows, texts(list));
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        List<String> headerTexts = new ArrayList<>();
        // Positions 0 and 1 are day one's curry and fruit salad and position 2 is day two's
        // salmon, so the first two headers share a day.
        for (int position = 0; position < 3; position++) {
            headerTexts.add(((TextView) headers.getHeaderView(list, position)).getText().toString());
        }
        assertEquals(Arrays.asList(dayText(1), dayText(1), dayText(2)), headerTexts);

        // The extra bound again keeps its heading; its row bound to a dish shows the dish's portions.
        list.getAdapter().notifyItemChanged(1);
        idle();
        assertEquals(rows, texts(list));
        RecyclerView.ViewHolder extraRow = list.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(extraRow, 2);
        assertEquals("Salmon with dill sauce\nPortions\n65,-\n-\n1\n+\n", texts(extraRow.itemView));
    }

    /**
     * Registers a package under MobilePay's package name with the shadow package manager, so the
     * app finds MobilePay installed.
     */
    static void installMobilePay(Activity activity) {
        PackageInfo mobilePay = new PackageInfo();
        mobilePay.packageName = MobilePay.MOBILEPAY_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(mobilePay);
    }

    /** Installs MobilePay and taps pay; returns what the app asked MobilePay for. */
    static IntentForResult payWithMobilePay(Activity activity) throws Exception {
        installMobilePay(activity);
        // Empties the queue so that the entry taken below is the one the pay tap starts.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // drops the activities started before, such as MainActivity by the login
        }
        click(activity, R.id.cartPayButton);
        // Waits up to five seconds for the payment intent to be queued, then takes it off the
        // queue.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 5000);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void payingWithMobilePayPaysTheOrderAndOpensTheReceipt() throws Exception {
        // Rows 0 and 2 are curry 55 and fruit salad 15; adding one day's delivery of 25 gives 55 +
        // 15 + 25 = 95 as the price sent.
        MainActivity activity = openCart(0, 2);
        IntentForResult payment = payWithMobilePay(activity);
        assertEquals(MobilePay.MOBILEPAY_PACKAGE, payment.intent.getPackage());
        assertEquals(new BigDecimal(95), payment.intent.getSerializableExtra(MobilePay.EXTRA_PRODUCT_PRICE));

        // Answers MobilePay's intent as paid; the test then sees the app pay the order through the
        // success log line.
        shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra(MobilePay.EXTRA_PAID, true));
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> "Pay order success".equals(log.msg)), 5000);
        Activity receipt = startNext();
        // The receipt's order number is the order id the app gave MobilePay.
        assertTrue(visibleTexts(receipt).contains("Order number\n" + payment.intent.getStringExtra(MobilePay.EXTRA_ORDER_ID) + "\n"));
    }

    @Test
    public void receiptShowsTheOrderCallsMidefenAndClosesToTheMenu() throws Exception {
        // Row 1 alone is 65, and with one day's delivery of 25 the receipt shows a total of 90.
        MainActivity activity = openCart(1);
        IntentForResult payment = payWithMobilePay(activity);
        shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra(MobilePay.EXTRA_PAID, true));
        Activity receipt = startNext();
        assertTrue(visibleTexts(receipt).contains("Order number\n" + payment.intent.getStringExtra(MobilePay.EXTRA_ORDER_ID)
                + "\nDelivery\nDKK 25\nTotal\nDKK 90\n"));

        click(receipt, R.id.receiptPhoneButton);
        assertTrue(dialogTexts().contains("Call " + Const.MIDEFEN_PHONE_NO + "?"));
        // With CALL_PHONE granted, confirming the dialog starts an ACTION_CALL intent for the
        // phone number constant.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + Const.MIDEFEN_PHONE_NO, call.getDataString());

        // Closing the receipt finishes it and leaves the daily menu showing a total of 0, so the
        // cart is empty after paying.
        click(receipt, R.id.receiptCloseButton);
        assertTrue(receipt.isFinishing());
        assertTrue(activity.findViewById(R.id.dishListViewPager).isShown());
        assertEquals("0,-", ((TextView) activity.findViewById(R.id.dishListTotalPrice)).getText().toString());
    }

    @Test
    public void cancelledAndFailedPaymentsShowSnackbars() throws Exception {
        MainActivity activity = openCart(1);
        // Each payWithMobilePay call taps pay again and takes a new intent; a cancelled result
        // with no data gives the cancel message.
        shadowOf(activity).receiveResult(payWithMobilePay(activity).intent, Activity.RESULT_CANCELED, null);
        waitForText(activity, "The payment was cancelled");
        // An OK result that carries an error message but no paid flag shows that message after the
        // error prefix.
        shadowOf(activity).receiveResult(payWithMobilePay(activity).intent, Activity.RESULT_OK,
                new Intent().putExtra(MobilePay.EXTRA_ERROR_MESSAGE, "Card declined"));
        waitForText(activity, "Payment error: Card declined");
    }

    @Test
    public void orderUnderTheMinimumShowsTheServersCause() throws Exception {
        // Row 2 alone is the 15 fruit salad; paying it brings the minimum-order error string, and
        // the loading bar is hidden again afterwards.
        MainActivity activity = openCart(2);
        installMobilePay(activity);
        click(activity, R.id.cartPayButton);
        waitForText(activity, activity.getString(R.string.error_minimum_payment));
        assertFalse(activity.findViewById(R.id.loadingBar).isShown());
    }

    @Test
    public void payWithoutMobilePayOpensItsDownload() throws Exception {
        // No MobilePay package is installed here, so pay opens the market page for its package
        // instead of starting a payment.
        MainActivity activity = openCart(0);
        click(activity, R.id.cartPayButton);
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=" + MobilePay.MOBILEPAY_PACKAGE, download.getDataString());
        assertFalse(activity.findViewById(R.id.loadingBar).isShown());
    }

    @Test
    public void cartKeepsAmountsFrom0To99AndSortsByDayDishesFirst() {
        CartManager cart = CartManager.getInstance();
        Product extraDay2 = product(6, 1, 2, 15);
        Product dishDay2 = product(4, 0, 2, 55);
        Product dishDay1 = product(2, 0, 1, 65);
        // The day-two dish and the day-two extra are added once each.
        for (Product product : new Product[]{extraDay2, dishDay2}) {
            cart.add(product, product.getAdultVariant());
        }
        // Adding 100 times stops at 99, so the total is 99 × 65 + 55 + 15 = 6505.
        for (int i = 0; i < 100; i++) {
            cart.add(dishDay1, dishDay1.getAdultVariant());
        }
        assertEquals(99, cart.getAmount(dishDay1, dishDay1.getAdultVariant()));
        assertEquals(99 * 65 + 55 + 15, cart.getTotalAmount());
        // The list is sorted by day, and within day two the dish comes before the extra, whatever
        // order they were added in.
        assertEquals(Arrays.asList(dishDay1, dishDay2, extraDay2), cart.getSortedProducts());

        // Removing 100 times from 99 stops at 0, and a product at 0 drops out of the sorted list,
        // which leaves 55 + 15 = 70.
        for (int i = 0; i < 100; i++) {
            cart.remove(dishDay1, dishDay1.getAdultVariant());
        }
        assertEquals(0, cart.getAmount(dishDay1, dishDay1.getAdultVariant()));
        assertEquals(70, cart.getTotalAmount());
        assertEquals(Arrays.asList(dishDay2, extraDay2), cart.getSortedProducts());
    }
}
