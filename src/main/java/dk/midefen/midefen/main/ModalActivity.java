/*
 * Shows a single modal, slid in from the bottom, whose content comes from the launching intent.
 * The MODAL_TYPE extra picks a browser page, dish details for a PRODUCT_ID, or a receipt as the
 * router's root. Closing always goes through closeActivity: through a CloseModalActivity event,
 * through back when the router has nothing to pop, or at once when there is no intent.
 * closeActivity finishes the activity with a slide-out animation.
 */
package dk.midefen.midefen.main;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dk.midefen.midefen.R;
import dk.midefen.midefen.model.bus.CloseModalActivity;
import dk.midefen.midefen.screens.about.BrowserView;
import dk.midefen.midefen.screens.dishdetails.DishDetailsView;
import dk.midefen.midefen.screens.receipt.ReceiptView;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import org.greenrobot.eventbus.Subscribe;

public class ModalActivity extends SuperActivity {

    @BindView(R.id.container) ChangeHandlerFrameLayout container;

    private Router router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);
        ButterKnife.bind(this);
        MidefenUtil.register(this);
        // The in_bottom enter animation plays while the screen underneath stays.
        overridePendingTransition(R.anim.in_bottom, R.anim.stay);
        router = Conductor.attachRouter(this, container, savedInstanceState);

        // With no intent the activity finishes. A router restored with its root controller (after a
        // rotation) keeps showing it. Without the "MODAL_TYPE" extra, nothing is shown.
        if (getIntent() != null && !router.hasRootController()) {
            if (getIntent().hasExtra(Const.MODAL_TYPE)) {
                Const.ModalScreen modalScreen = (Const.ModalScreen) getIntent().getSerializableExtra(Const.MODAL_TYPE);

                switch (modalScreen) {
                    case ABOUT: {
                        // ABOUT and TERMS build the same view type and differ only in the screen
                        // value passed in.
                        router.setRoot(RouterTransaction.with(new BrowserView(modalScreen, false)));
                        break;
                    }
                    case TERMS: {
                        router.setRoot(RouterTransaction.with(new BrowserView(modalScreen, false)));
                        break;
                    }
                    case DISH_DETAILS: {
                        // A missing PRODUCT_ID extra reads as 0.
                        int productId = getIntent().getIntExtra(Const.PRODUCT_ID, 0);
                        router.setRoot(RouterTransaction.with(new DishDetailsView(productId)));
                        break;
                    }
                    case RECEIPT: {
                        router.setRoot(RouterTransaction.with(new ReceiptView()));
                        break;
                    }
                }
            }
        } else if (getIntent() == null) {
            closeActivity(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MidefenUtil.unregister(this);
    }

    @Subscribe
    public void closeActivity(CloseModalActivity event) {
        finish();
        // This comes right after finish so that the out_bottom exit animation replaces the default
        // one.
        overridePendingTransition(R.anim.stay, R.anim.out_bottom);
    }

    @Override
    public void onBackPressed() {
        // The router pops its own stack first; the modal closes only when there is nothing left to
        // pop.
        if (!router.handleBack()) {
            closeActivity(null);
        }
    }

}
