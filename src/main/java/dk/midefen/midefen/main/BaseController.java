package dk.midefen.midefen.main;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;

/**
 * Base for all screens: inflates the view, binds it with ButterKnife and unbinds it again when the
 * view is destroyed.
 */
public abstract class BaseController extends Controller {

    private Unbinder unbinder;

    /**
     * Inflates the screen's view
     */
    protected abstract View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    /**
     * Called after the view is inflated and bound
     */
    protected void onViewBound(@NonNull View view) {
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflateView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        onViewBound(view);
        return view;
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // A view is bound once per onCreateView, so it is unbound once here.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
