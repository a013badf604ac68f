/*
 * Shows the dish menu as a pager with one page per date, kept in step with a date selector, a cart
 * total and an empty/progress view. onViewBound builds the pager adapter, loads whatever dates
 * DataManager holds at that moment, shows the cart total and starts a five-second timer. That
 * timer reveals the empty view unless a non-empty date list arrives first. While attached, the
 * controller is registered through MidefenUtil for the @Subscribe methods that update products,
 * the total, the connection state and the current page. Page changes are reported to analytics as
 * swipes and as time spent on each day.
 */
package dk.midefen.midefen.screens.dishlist;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;
import com.pnikosis.materialishprogress.ProgressWheel;

import dk.cytato.amutil.layout.AMLayoutUtil;
import dk.cytato.amutil.layout.OnCompleteCallback;
import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.DateSelectorView;
import dk.midefen.midefen.custom_views.ViewPagerCustomDuration;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.managers.DataManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.bus.ChangeToPageEvent;
import dk.midefen.midefen.model.bus.NoDataConnectionEvent;
import dk.midefen.midefen.model.bus.ProductsUpdatedEvent;
import dk.midefen.midefen.model.bus.ReloadDataEvent;
import dk.midefen.midefen.model.bus.ToggleMenuEvent;
import dk.midefen.midefen.model.bus.UpdateTotalAmountEvent;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DishListMenuView extends BaseController {

    @BindView(R.id.dishListDateSelectorView)
    DateSelectorView dishListDateSelectorView;

    @BindView(R.id.dishListViewPager)
    ViewPagerCustomDuration dishListViewPager;

    @BindView(R.id.dishListTotalPrice)
    TextView dishListTotalPrice;

    @BindView(R.id.dishListEmptyView)
    LinearLayout dishListEmptyView;
    @BindView(R.id.dishListProgressBar)
    ProgressWheel dishListProgressBar;

    /**
     * Sorted dates backing the pager; index i is both pager page i and selector item i.
     */
    private ArrayList<Date> dishDates;
    private RouterPagerAdapter pagerAdapter;
    /**
     * Background timer for the five-second no-data fallback; it is cancelled once dates arrive or
     * the view is destroyed.
     */
    private Timer timer;

    /**
     * System.nanoTime() at the moment timing of the current page began; it is reset after each
     * report.
     */
    private long startTime;

    /**
     * dragged marks a selection caused by a swipe, lastPage holds the last selected page, and
     * selectedItemOnDrag holds the page at which a drag began.
     */
    private boolean dragged = false;
    private int lastPage;
    private int selectedItemOnDrag = 0;
    /**
     * Date to open on when dates load; null opens the first page.
     */
    private Date initialDate;

    public DishListMenuView() {}

    public DishListMenuView(Date initialDate) {
        // Normalised by MidefenUtil.resetHourMinSecForDate before productsUpdated looks it up in
        // the loaded dates with indexOf, which compares by equals.
        this.initialDate = MidefenUtil.resetHourMinSecForDate(initialDate);
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_dish_list_menu, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);

        dishListEmptyView.setVisibility(View.GONE);

        setupViewPagerAdapter();
        productsUpdated(null);

        setTotalAmount(new UpdateTotalAmountEvent(CartManager.getInstance().getTotalAmount()));

        timer = new Timer();
        // The task runs on the timer's own thread, so it moves to the UI thread before touching
        // views, and it does nothing if the controller has no activity by then.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNoDataConnection(null);
                        }
                    });
            }
        }, 5000);
    }

    private void setupViewPagerAdapter() {

        dishDates = new ArrayList<>();

        pagerAdapter = new RouterPagerAdapter(this) {

            @Override
            public void configureRouter(@NonNull Router router, int position) {
                // Each page gets its own router rooted at a DishListPageView for its date, passed
                // the pager's current height; productsUpdated fills dishDates only once that
                // height is non-zero.
                Date date = dishDates.get(position);
                router.setRoot(RouterTransaction.with(new DishListPageView(date, dishListViewPager.getHeight())));
            }

            @Override
            public int getCount() {
                return dishDates.size();
            }

        };

        dishListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {

                dishListDateSelectorView.setCurrentItem(position);
                trackUserTimings();

                // A swipe from page 2 to page 1 finds lastPage 2 > 1 and logs "Previous day"; a
                // swipe from 2 to 3 logs "Next day".
                if (dragged) {
                    Log.d("VIEWPAGER", "PAGE SELECTED BY DRAG!");

                    // lastPage follows every selection, so a drag after a click compares with
                    // the page that was shown.
                    if (lastPage > position) {
                        Log.d("VIEWPAGER", "RIGHT SWIPE!");
                        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackGAEvent(Const.CATEGORY_PRODUCTS, "Swipe", "Previous day");

                    } else if (lastPage < position) {
                        Log.d("VIEWPAGER", "LEFT SWIPE!");
                        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackGAEvent(Const.CATEGORY_PRODUCTS, "Swipe", "Next day");
                    }

                    lastPage = position;
                    dragged = false;
                } else {
                    // Selections made in code by setCurrentItem, such as in productsUpdated or
                    // changeToPage, land here.
                    Log.d("VIEWPAGER", "PAGE SELECTED BY CLICK!");
                    lastPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                Log.d("VIEWPAGER", "onPageScrollStateChanged! state: " + state);

                // needed to catch initial drag event when the user swipes and it snaps back into place
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragged = true;
                    selectedItemOnDrag = dishListViewPager.getCurrentItem();
                }

                // needed to catch when the user starts the drag and decides to go back to the item he/she started at.
                if (state == ViewPager.SCROLL_STATE_SETTLING && (selectedItemOnDrag == dishListViewPager.getCurrentItem())) {
                    dragged = false;
                }
            }
        });

        dishListViewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive, so nearby days are not rebuilt
        // on every swipe.
        dishListViewPager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.dishListMenuTopBarMenuButton, R.id.dishListGoToCartButton, R.id.dishListEmptyViewReloadButton})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dishListMenuTopBarMenuButton:
                EventBus.getDefault().post(new ToggleMenuEvent(true));
                break;
            case R.id.dishListGoToCartButton:
                EventBus.getDefault().post(Const.Screens.CART);
                break;
            case R.id.dishListEmptyViewReloadButton:
                // The progress wheel stays until productsUpdated hides it when non-empty dates
                // arrive, or until showNoDataConnection shows the empty view again.
                dishListEmptyView.setVisibility(View.GONE);
                dishListProgressBar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new ReloadDataEvent());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void setTotalAmount(UpdateTotalAmountEvent event) {
        // Shows the amount with a ",-" suffix, so 125 becomes "125,-".
        dishListTotalPrice.setText(String.format("%d,-", event.getTotalAmount()));
    }

    @Subscribe
    public void showNoDataConnection(NoDataConnectionEvent event) {
        // Also called from the timer with a null event; the update is skipped when either view
        // field is null.
        if (dishListEmptyView != null && dishListProgressBar != null) {
            dishListEmptyView.setVisibility(View.VISIBLE);
            dishListProgressBar.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void productsUpdated(ProductsUpdatedEvent event) {

        final ArrayList<Date> dates = getDates();

        OnCompleteCallback callback = new OnCompleteCallback() {
            @Override
            public void onComplete() {

                // An empty list leaves everything as it is, including a pending timer.
                if (dates.size() > 0) {
                    if (timer != null)
                        timer.cancel();

                    dishListProgressBar.setVisibility(View.GONE);
                    dishListEmptyView.setVisibility(View.GONE);

                    // Sorted before use so that the selector, dishDates and the pager index the
                    // same dates in the same order.
                    Collections.sort(dates);
                    dishListDateSelectorView.setDates(dates);

                    dishDates.clear();
                    dishDates.addAll(dates);

                    // The pager is told of the new count before setCurrentItem, so the target
                    // index exists.
                    pagerAdapter.notifyDataSetChanged();
                    if (initialDate != null) {
                        // With dates [Mon, Tue, Wed] and initialDate Tue, index is 1 and the pager
                        // opens on the second page.
                        int index = dates.indexOf(initialDate);
                        dishListViewPager.setCurrentItem(index);
                    } else {
                        dishListViewPager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onError() {

            }
        };

        // A height of 0 means the pager is not laid out yet. Pages need that height, so the
        // callback is handed to AMLayoutUtil.onGlobalLayout instead of running now.
        if (dishListViewPager.getHeight() == 0)
            AMLayoutUtil.onGlobalLayout(dishListViewPager, callback);
        else
            callback.onComplete();
    }

    @Subscribe
    public void changeToPage(ChangeToPageEvent event) {
        dishListViewPager.setCurrentItem(event.getCurrentIndex(), true);
    }

    private ArrayList<Date> getDates() {
        return DataManager.getInstance().getAllDates();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // Timing restarts each time the view is attached, so time spent detached is not counted.
        startTime = System.nanoTime();

        MidefenUtil.register(this);
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.DISHLIST);
    }

    private void trackUserTimings() {
        long timeDiffInMs = MidefenUtil.getTimeDiffInMs(startTime);
        // The label is 1-based, so pager index 0 is reported as "Page 1". lastPage is the page the
        // time was spent on: a selection has already moved the pager when this runs.
        String label = "Page " + (lastPage + 1);
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackUserTimings(Const.CATEGORY_PRODUCTS, timeDiffInMs, "Time spend on day", label);

        // Restarting here makes each report cover only the span since the previous one.
        startTime = System.nanoTime();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Reports the time spent on the current page before unregistering, since leaving the
        // screen ends that time.
        trackUserTimings();
        MidefenUtil.unregister(this);
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // The empty-view timer ends with the view it was started for.
        timer.cancel();
    }

    @Override
    public boolean handleBack() {
        return false;
    }
}
