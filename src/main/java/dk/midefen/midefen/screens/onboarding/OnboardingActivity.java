package dk.midefen.midefen.screens.onboarding;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.SuperActivity;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

/**
 * Host for the screens before login: one Conductor router in the container, with the onboarding
 * start screen as its root.
 */
public class OnboardingActivity extends SuperActivity {

    @BindView(R.id.container) ChangeHandlerFrameLayout container;

    private Router router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        router = Conductor.attachRouter(this, container, savedInstanceState);

        // A restored router keeps its saved stack; only a new one gets the start screen.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new OnboardingStartView()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Checks if it needs to show "min android version"-dialog (set when checking for new updates)
        if (getIntent() != null && getIntent().getExtras() != null && !getIntent().getExtras().getBoolean(Const.MINIMUM_VERSION)) {
            MidefenUtil.showMinimumVersionDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        // While the loading bar is visible, back is ignored. Otherwise the router pops first, and
        // only with nothing left to pop is the activity left.
        if (!MidefenUtil.isLoadingBarVisible(this) && !router.handleBack()) {
            super.onBackPressed();
        }
    }
}
