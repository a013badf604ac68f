/*
 * Binds LoginView's email wrapper and PIN container fields from the layout, and routes clicks on
 * the back and forgot-password buttons to its onClick. Both buttons exist only as click sources,
 * with no field on LoginView, so their views are kept here for unbind. unbind nulls the fields,
 * detaches both listeners and throws if it is called a second time.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

import dk.midefen.midefen.R;

public class LoginView_ViewBinding implements Unbinder {
    private LoginView target;

    private View loginBackButtonView;
    private View loginForgotPasswordButtonView;

    @UiThread
    public LoginView_ViewBinding(final LoginView target, View source) {
        this.target = target;

        View view;
        target.loginEmailWrapper = Utils.findRequiredViewAsType(source, R.id.loginEmailWrapper, "field 'loginEmailWrapper'", LinearLayout.class);
        // The container must be a ChangeHandlerFrameLayout, since LoginView hands it to
        // getChildRouter. A view of another type fails the lookup.
        target.loginPincodeContainer = Utils.findRequiredViewAsType(source, R.id.loginPincodeContainer, "field 'loginPincodeContainer'", ChangeHandlerFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.loginBackButton, "method 'onClick'");
        loginBackButtonView = view;
        // The debouncing listener passes one click and ignores further clicks until its reset runs
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginForgotPasswordButton, "method 'onClick'");
        loginForgotPasswordButtonView = view;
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
        LoginView target = this.target;
        // The target is nulled at once, so any later call lands on this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginEmailWrapper = null;
        target.loginPincodeContainer = null;

        // The listeners read target only when clicked, so detaching them after the fields are
        // nulled is enough to drop those references.
        loginBackButtonView.setOnClickListener(null);
        loginBackButtonView = null;
        loginForgotPasswordButtonView.setOnClickListener(null);
        loginForgotPasswordButtonView = null;
    }
}
