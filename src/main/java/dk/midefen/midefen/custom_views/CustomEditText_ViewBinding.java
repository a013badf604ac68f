/*
 * Finds the five views CustomEditText uses under a given root and stores them in its
 * package-visible fields; a missing id or a view of the wrong type fails at once. unbind clears
 * those fields and throws if it is called a second time.
 */
package dk.midefen.midefen.custom_views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import dk.midefen.midefen.R;

public class CustomEditText_ViewBinding implements Unbinder {
  private CustomEditText target;

  @UiThread
  public CustomEditText_ViewBinding(CustomEditText target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editTextLabel = Utils.findRequiredViewAsType(source, R.id.editTextLabel, "field 'editTextLabel'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.editTextError, "field 'error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.editTextProgressBar, "field 'progressBar'", ProgressWheel.class);
    target.accepted = Utils.findRequiredViewAsType(source, R.id.editTextAccepted, "field 'accepted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEditText target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception rather than touch
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editTextLabel = null;
    target.error = null;
    target.progressBar = null;
    target.accepted = null;
  }
}
