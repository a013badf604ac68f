/*
 * Connects ForgotPasswordView's annotated fields and its click handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type. It routes clicks on the send and back buttons to the target's
 * onClick through a debouncing listener. unbind clears the target's view fields and both
 * listeners, and may run only once.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class ForgotPasswordView_ViewBinding implements Unbinder {
    private ForgotPasswordView target;

    /**
     * The clickable views are kept here so unbind can detach their listeners. The back button has
     * no field on the target, so this is the only reference to it.
     */
    private View forgotPasswordSendButtonView;
    private View forgotPasswordBackButtonView;

    @UiThread
    public ForgotPasswordView_ViewBinding(final ForgotPasswordView target, View source) {
        this.target = target;

        View view;
        target.forgotPasswordViewTopbar = Utils.findRequiredViewAsType(source, R.id.forgotPasswordViewTopbar, "field 'forgotPasswordViewTopbar'", RelativeLayout.class);
        target.forgotPasswordEmailWrapper = Utils.findRequiredViewAsType(source, R.id.forgotPasswordEmailWrapper, "field 'forgotPasswordEmailWrapper'", LinearLayout.class);
        // The message names both the field and the method, so a missing view reports everything
        // that depends on it.
        view = Utils.findRequiredView(source, R.id.forgotPasswordSendButton, "field 'forgotPasswordSendButton' and method 'onClick'");
        target.forgotPasswordSendButton = Utils.castView(view, R.id.forgotPasswordSendButton, "field 'forgotPasswordSendButton'", TextView.class);
        forgotPasswordSendButtonView = view;
        // The debouncing listener lets one click through and ignores further clicks until its
        // reset runs on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPasswordBackButton, "method 'onClick'");
        forgotPasswordBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordView target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgotPasswordViewTopbar = null;
        target.forgotPasswordEmailWrapper = null;
        target.forgotPasswordSendButton = null;

        // Removing the listeners drops their references to the target controller.
        forgotPasswordSendButtonView.setOnClickListener(null);
        forgotPasswordSendButtonView = null;
        forgotPasswordBackButtonView.setOnClickListener(null);
        forgotPasswordBackButtonView = null;
    }
}
