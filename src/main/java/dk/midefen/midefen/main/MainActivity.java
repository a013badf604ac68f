/*
 * Hosts the main screen. A router in the container frame shows one root screen at a time, chosen
 * by currentView, with a fade transition, while a menu overlay and a first-run welcome pager can
 * sit above it. Menu buttons, back presses and @Subscribe events (screen enum values, dish-list
 * dates, menu toggles and reload requests) all lead to setCurrentView/updateContent or
 * setDishListView. These replace the router root and then hide the menu. currentView is the state
 * that back handling reads: any other screen returns to the dish list, and only from the dish list
 * does back reach the default behaviour.
 */
package dk.midefen.midefen.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.joanzapata.iconify.widget.IconTextView;

import dk.midefen.midefen.R;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.DataManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.managers.SessionManager;
import dk.midefen.midefen.model.bus.ReloadDataEvent;
import dk.midefen.midefen.model.bus.ShowDishListViewEvent;
import dk.midefen.midefen.model.bus.ToggleMenuEvent;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.GetUserResponse;
import dk.midefen.midefen.screens.about.BrowserView;
import dk.midefen.midefen.screens.cart.CartView;
import dk.midefen.midefen.screens.dishlist.DishListMenuView;
import dk.midefen.midefen.screens.profile.ProfileView;
import dk.midefen.midefen.screens.welcome.WelcomeViewPagerAdapter;
import dk.midefen.midefen.screens.welcome.WelcomeViewPagerEnum;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends SuperActivity {

    @BindView(R.id.container) ChangeHandlerFrameLayout container;
    @BindView(R.id.welcomeViewStub) ViewStub welcomeViewStub;
    /**
     * Menu overlay; onBackPressed reads its visibility to decide whether back only closes it.
     */
    @BindView(R.id.mainMenu) RelativeLayout mainMenu;

    private Router router;
    /**
     * The screen updateContent builds and back handling compares against; it is changed only
     * together with a root replacement.
     */
    private Const.Screens currentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MidefenUtil.register(this);
        // Passing savedInstanceState lets the router restore its controller stack when the
        // activity is recreated.
        router = Conductor.attachRouter(this, container, savedInstanceState);
        // Defaults to the dish list, which updateContent below turns into the router's root.
        currentView = Const.Screens.DISH_LIST;

        //Check if user is already loaded from earlier
        if (SessionManager.getInstance().getUser() == null && MidefenUtil.getUserToken(this) != null) {
            // Runs only when the session has no user but a token is stored. updateContent below
            // runs without waiting for this callback, so the session user is filled in later.
            ConnectionManager.getInstance().getLoggedInUser(this, true, new ConnectionManager.NetworkCallback<GetUserResponse>() {
                @Override
                public void onSuccess(GetUserResponse response) {
                    SessionManager.getInstance().setUser(response.getUser());
                }

                @Override
                public void onError(ErrorResponse response) {
                    // On failure the session user stays null and only a snackbar is shown.
                    MidefenUtil.showNetworkErrorSnackBar(MainActivity.this, response);
                }
            });
        }

        //Show the current view
        updateContent();

        // inflateWelcomeView clears this flag, so the welcome pager appears on one launch only.
        if (MidefenUtil.isFirstLogin(this)) {
            inflateWelcomeView();
        }
    }

    @Subscribe
    public void reloadData(ReloadDataEvent event) {
        // A ReloadDataEvent repeats the same product download that onResume runs.
        DataManager.getInstance().downloadProducts(this);
    }

    @OnClick({R.id.menuCloseButton, R.id.menuCartButton, R.id.menuLogoutButton, R.id.menuAboutButton, R.id.menuOrderFoodButton, R.id.menuProfileButton, R.id.menuTermsButton})
    public void onClick(View view) {
        // Each screen button goes through setCurrentView, which also hides the menu. Logout leaves
        // the menu as it is and hands off to MidefenUtil.logout.
        switch (view.getId()) {
            case R.id.menuCloseButton: {
                hideMenu();
                break;
            }

            case R.id.menuOrderFoodButton: {
                setCurrentView(Const.Screens.DISH_LIST);
                break;
            }

            case R.id.menuCartButton: {
                setCurrentView(Const.Screens.CART);
                break;
            }

            case R.id.menuProfileButton: {
                setCurrentView(Const.Screens.PROFILE);
                break;
            }

            case R.id.menuAboutButton: {
                setCurrentView(Const.Screens.ABOUT);
                break;
            }

            case R.id.menuTermsButton: {
                setCurrentView(Const.Screens.TERMS);
                break;
            }

            case R.id.menuLogoutButton: {
                MidefenUtil.logout(this);
                break;
            }
        }
    }

    /**
     * Inflates the welcome layout
     */
    private void inflateWelcomeView() {
        // A ViewStub can be inflated only once because it replaces itself in its parent; a second
        // call throws. That is why the first-login flag is cleared at the end of this method.
        final RelativeLayout welcomeView = (RelativeLayout) welcomeViewStub.inflate();
        final IconTextView closeButton = welcomeView.findViewById(R.id.welcomeViewCloseButton);
        final TextView welcomeNextButton = welcomeView.findViewById(R.id.welcomeNextButton);
        final ViewPager welcomeViewPager = welcomeView.findViewById(R.id.welcomeViewPager);
        final CircleIndicator welcomeIndicator = welcomeView.findViewById(R.id.welcomeViewPagerIndicator);

        welcomeViewPager.setAdapter(new WelcomeViewPagerAdapter(this, welcomeView, welcomeViewPager));
        welcomeIndicator.setViewPager(welcomeViewPager);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes 0 to 2 are reported as pages 1 to 3; any higher index fades out without
                // tracking.
                MidefenUtil.fadeOutView(welcomeView);

                switch (welcomeViewPager.getCurrentItem()) {
                    case 0:
                        GoogleAnalyticsTrackingManager.getInstance(MainActivity.this).trackGAEvent(Const.CATEGORY_ONBOARDING, "Click X", "Page 1");
                        break;

                    case 1:
                        GoogleAnalyticsTrackingManager.getInstance(MainActivity.this).trackGAEvent(Const.CATEGORY_ONBOARDING, "Click X", "Page 2");
                        break;

                    case 2:
                        GoogleAnalyticsTrackingManager.getInstance(MainActivity.this).trackGAEvent(Const.CATEGORY_ONBOARDING, "Click X", "Page 3");
                        break;
                }
            }
        });

        welcomeNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button advances until the last index. With three enum values the last index
                // is 2: on pages 0 and 1 it scrolls forward with animation, and on page 2 it fades
                // the overlay out.
                if (welcomeViewPager.getCurrentItem() != WelcomeViewPagerEnum.values().length - 1) {
                    welcomeViewPager.setCurrentItem(welcomeViewPager.getCurrentItem() + 1, true);
                } else {
                    MidefenUtil.fadeOutView(welcomeView);
                }
            }
        });

        welcomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The start label appears only on index 2; indexes 0 and 1 get the next label back
                // when the user swipes backwards.
                switch (position) {
                    case 0:
                        welcomeNextButton.setText(R.string.welcome_next_button);
                        GoogleAnalyticsTrackingManager.getInstance(MainActivity.this).trackScreen(Const.ONBOARDING_PAGE_1);
                        break;
                    case 1:
                        welcomeNextButton.setText(R.string.welcome_next_button);
                        GoogleAnalyticsTrackingManager.getInstance(MainActivity.this).trackScreen(Const.ONBOARDING_PAGE_2);
                        break;
                    case 2:
                        welcomeNextButton.setText(R.string.welcome_start_button);
                        GoogleAnalyticsTrackingManager.getInstance(MainActivity.this).trackScreen(Const.ONBOARDING_PAGE_3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Set first login to false
        MidefenUtil.setFirstLogin(this, false);
    }

    /**
     * Bus event that shows the dish list for the date in the event, with a fade transition
     *
     * @param event bus event
     */
    @Subscribe
    public void setDishListView(ShowDishListViewEvent event) {
        // Marking the dish list as current lets back exit from this date-specific list. Unlike
        // updateContent, this passes the event's date to the view.
        currentView = Const.Screens.DISH_LIST;
        RouterTransaction transaction = RouterTransaction.with(new DishListMenuView(event.getDate()));
        setFadeChangeHandler(transaction);
        router.setRoot(transaction);

        //Hide menu
        hideMenu();
    }

    /**
     * Bus event that sets the currently shown view
     *
     * @param screen which screen to show
     */
    @Subscribe
    public void setCurrentView(Const.Screens screen) {
        // The root is rebuilt even when the same screen is already shown.
        currentView = screen;
        updateContent();

        //Hide menu
        hideMenu();
    }

    /**
     * Sets the root of the router to the view matching the current screen
     */
    private void updateContent() {
        // Each screen that reaches this method needs a case, since otherwise transaction stays
        // null when it reaches setFadeChangeHandler.
        RouterTransaction transaction = null;

        switch (currentView) {
            case DISH_LIST:
                transaction = RouterTransaction.with(new DishListMenuView());
                break;

            case PROFILE:
                transaction = RouterTransaction.with(new ProfileView());
                break;

            case CART:
                transaction = RouterTransaction.with(new CartView());
                break;

            case ABOUT:
                transaction = RouterTransaction.with(new BrowserView(Const.ModalScreen.ABOUT, true));
                break;

            case TERMS:
                transaction = RouterTransaction.with(new BrowserView(Const.ModalScreen.TERMS, true));
                break;
        }

        setFadeChangeHandler(transaction);
        router.setRoot(transaction);
    }

    /**
     * Sets fade transition between views in the main container
     *
     * @param transaction the router transaction to set the transition to
     */
    private void setFadeChangeHandler(RouterTransaction transaction) {
        // Push and pop both get a fade handler, so the transition looks the same whether a screen
        // enters or leaves.
        transaction.pushChangeHandler(new FadeChangeHandler()).popChangeHandler(new FadeChangeHandler());
    }

    /**
     * Bus event that shows or hides the menu
     *
     * @param event the event containing ToggleMenuEvent
     */
    @Subscribe
    public void toggleMenu(ToggleMenuEvent event) {
        if (event.isShow()) {
            showMenu();
        } else {
            hideMenu();
        }
    }

    /**
     * Hide menu view
     */
    private void hideMenu() {
        MidefenUtil.fadeOutView(mainMenu);
    }

    /**
     * Show menu view
     */
    private void showMenu() {
        MidefenUtil.fadeInView(mainMenu);
        // Each time the menu opens it is tracked as a screen view.
        GoogleAnalyticsTrackingManager.getInstance(this).trackScreen(Const.MENU);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers again on every resume.
        MidefenUtil.register(this);

        //Checks if it needs to show "min android version"-dialog (set when checking for new updates)
        if (getIntent() != null && getIntent().getExtras() != null && !getIntent().getExtras().getBoolean(Const.MINIMUM_VERSION)) {
            // The dialog shows only when extras exist and the MINIMUM_VERSION flag reads false; a
            // missing key also reads as false. SplashActivity passes false when the app is older
            // than the remote minimum.
            MidefenUtil.showMinimumVersionDialog(this);
        }

        // Products are downloaded again on every resume.
        DataManager.getInstance().downloadProducts(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MidefenUtil.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // While the loading bar is visible, back is ignored entirely.
        if (!MidefenUtil.isLoadingBarVisible(this)) {
            if (mainMenu.getVisibility() == View.VISIBLE) {
                hideMenu();
            } else {
                // The router pops its own back stack first. Only when it has nothing to pop does
                // currentView decide between going home and leaving.
                if (!router.handleBack()) {
                    if (currentView != Const.Screens.DISH_LIST) {
                        //Go to the "home" view
                        currentView = Const.Screens.DISH_LIST;
                        updateContent();
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        }
    }
}
