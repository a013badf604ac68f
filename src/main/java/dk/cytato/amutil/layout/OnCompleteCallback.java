package dk.cytato.amutil.layout;

/**
 * Callback for work that finishes later, such as waiting for a layout pass
 */
public interface OnCompleteCallback {

    /**
     * Called when the work is done
     */
    void onComplete();

    /**
     * Called when the work could not be done
     */
    void onError();
}
