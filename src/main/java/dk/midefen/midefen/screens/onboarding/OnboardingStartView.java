/*
 * Shows the welcome screen: a four-slide carousel with one indicator dot per slide, plus buttons
 * to read more, create a user or log in. The carousel crossfades between two stacked layers, each
 * holding a background, an icon and a text. setupSlides fills the resource arrays and the
 * indicators. A Handler loop then fires every CROSSFADE_DELAY_MILLIS, loads the next slide into
 * layer 2, and fades layer 1 out while layer 2 fades in. When the fade ends, layer 1 takes the new
 * slide at full opacity and layer 2 is hidden again, so layer 1 always holds the slide on screen.
 * Detach stops the loop and attach restarts it.
 */
package dk.midefen.midefen.screens.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;
import java.util.List;

public class OnboardingStartView extends BaseController {
    /**
     * Time between slide changes. The first change also waits this long after the view is attached.
     */
    public static final int CROSSFADE_DELAY_MILLIS = 5000;
    /**
     * Fade length in milliseconds. At 500 against a 5000 delay, each fade ends well before the
     * next tick.
     */
    public static final int CROSSFADE_DURATION = 500;
    /**
     * Slide count, taken from texts. All three resource arrays must have this length, since
     * currentPos indexes each of them.
     */
    private int size;
    /**
     * Index of the slide on screen. It starts at 0, which matches the first indicator being the
     * white one.
     */
    private int currentPos;
    private Handler handler;

    /**
     * One dot per slide, in slide order, so currentPos also indexes this list.
     */
    private ArrayList<View> indicators;


    @BindView(R.id.onboardingStartBackground2)
    ImageView onboardingStartBackground2;
    @BindView(R.id.onboardingText2)
    TextView onboardingText2;
    @BindView(R.id.onboardingIcon2)
    ImageView onboardingIcon2;
    @BindView(R.id.onboardingStartBackground1)
    ImageView onboardingStartBackground1;
    @BindView(R.id.onboardingText1)
    TextView onboardingText1;
    @BindView(R.id.onboardingIcon1)
    ImageView onboardingIcon1;
    @BindView(R.id.onboardingTextWrapper)
    LinearLayout onboardingTextWrapper;
    @BindView(R.id.onboardingStartIndicatorWrapper)
    LinearLayout onboardingStartIndicatorWrapper;

    @BindView(R.id.onboardingReadMoreButton)
    TextView onboardingReadMoreButton;


    private int[] texts;
    private int[] icons;
    private int[] bgImages;

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_onboarding_start, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        setupSlides();
        startSlideAnimation();
    }

    private void setupSlides() {
        // Entry i of each of the three arrays belongs to slide i.
        texts = new int[]{R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3, R.string.onboarding_text_4};
        icons = new int[]{R.drawable.slide_1_icon, R.drawable.slide_2_icon, R.drawable.slide_3_icon, R.drawable.icon_slide_4};
        bgImages = new int[]{R.drawable.slide_1_bg, R.drawable.slide_2_bg, R.drawable.slide_3_bg, R.drawable.slide_4_bg};
        indicators = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Inflated with the wrapper as parent but not attached, so its layout params fit the
            // wrapper. addView below attaches it.
            View view = getActivity().getLayoutInflater().inflate(R.layout.pager_indicator, onboardingStartIndicatorWrapper, false);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.indicator_white);
            } else {
                view.setBackgroundResource(R.drawable.indicator_grey);
            }
            indicators.add(view);
            onboardingStartIndicatorWrapper.addView(view);
        }
        size = texts.length;
    }

    private void startSlideAnimation() {
        // A new Handler is made on each start, tied to the calling thread's looper. onAttach
        // clears the old one's callbacks before it is replaced.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have left the screen since the post, so the slide change is
                        // skipped unless it is still attached.
                        if (isAttached()) {
                            currentPos++;
                            // With four slides, currentPos runs 1, 2, 3 and then back to 0: at 3
                            // it becomes 4, which equals size, so it resets to 0.
                            if (currentPos >= size) {
                                currentPos = 0;
                            }
                            onboardingText2.setText(texts[currentPos]);
                            onboardingIcon2.setImageResource(icons[currentPos]);
                            onboardingStartBackground2.setImageResource(bgImages[currentPos]);
                            Animator.AnimatorListener l = new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // The indicators switch as the fade begins, not when it ends.
                                    updateIndicators();
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (isAttached()) {
                                        // Layer 1 now shows what layer 2 shows, at full opacity,
                                        // while layer 2 is hidden, so the swap causes no visible
                                        // change and the next fade can start from layer 1 again.
                                        onboardingText1.setText(texts[currentPos]);
                                        onboardingIcon1.setImageResource(icons[currentPos]);
                                        onboardingStartBackground1.setImageResource(bgImages[currentPos]);
                                        onboardingText1.setAlpha(1.f);
                                        onboardingIcon1.setAlpha(1.f);
                                        onboardingStartBackground1.setAlpha(1.f);

                                        onboardingText2.setAlpha(0.f);
                                        onboardingIcon2.setAlpha(0.f);
                                        onboardingStartBackground2.setAlpha(0.f);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            };
                            // Both fades last CROSSFADE_DURATION. Only the fade-out carries the
                            // listener, so the indicator update and the layer reset run once per
                            // change.
                            animateViews(l, 0.f, onboardingStartBackground1, onboardingText1, onboardingIcon1);
                            animateViews(null, 1.f, onboardingStartBackground2, onboardingText2, onboardingIcon2);
                        }
                    }
                });

                // The next tick is posted whether or not the view was attached, so the loop runs
                // until onDetach removes its callbacks.
                handler.postDelayed(this, CROSSFADE_DELAY_MILLIS);
            }
        }, CROSSFADE_DELAY_MILLIS);
    }

    private void updateIndicators() {
        for (View indicator : indicators) {
            indicator.setBackgroundResource(R.drawable.indicator_grey);
        }
        // This relies on currentPos staying within 0 to size minus 1, which the wrap-around in the
        // loop keeps.
        indicators.get(currentPos).setBackgroundResource(R.drawable.indicator_white);
    }


    private void animateViews(Animator.AnimatorListener listener, float value, View... views) {
        AnimatorSet as = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();
        for (View v : views) {
            // With a single value, each animator runs from the view's current alpha to value, so a
            // view already at that alpha does not change.
            animList.add(ObjectAnimator.ofFloat(v, "alpha", value));
        }
        as.setDuration(CROSSFADE_DURATION);
        if (listener != null) {
            as.addListener(listener);
        }
        as.playTogether(animList);
        as.start();
    }

    @OnClick({R.id.onboardingReadMoreButton, R.id.onboardingStartCreateButton, R.id.onboardingStartLoginButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.onboardingReadMoreButton): {
                MidefenUtil.openModalActivity(getActivity(), Const.ModalScreen.ABOUT);
                break;
            }
            case (R.id.onboardingStartCreateButton): {
                MidefenUtil.pushView(getRouter(), new CreateUserView(), true, MidefenUtil.AnimationType.SLIDE);
                break;
            }
            case (R.id.onboardingStartLoginButton): {
                MidefenUtil.pushView(getRouter(), new LoginView(), false, MidefenUtil.AnimationType.SLIDE);
                break;
            }
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Restarts the slide loop that onDetach stopped; the loop onViewBound started is replaced.
        handler.removeCallbacksAndMessages(null);
        startSlideAnimation();
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.WELCOME_SCREEN);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        // Removing every posted callback stops the slide loop. A later attach restarts it.
        handler.removeCallbacksAndMessages(null);
        super.onDetach(view);
    }
}
