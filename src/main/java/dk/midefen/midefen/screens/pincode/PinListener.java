/*
 * Receives the PIN string that PincodeView passes on when its next button is released.
 */
package dk.midefen.midefen.screens.pincode;

public interface PinListener {
      void onSuccess(String pin);
    }
