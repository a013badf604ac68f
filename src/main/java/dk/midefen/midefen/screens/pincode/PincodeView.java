/*
 * A four-digit PIN pad screen, built as a Conductor controller, whose flow depends on the
 * PincodeType given at construction. Digit touches append to pickedPins, and every change goes
 * through updatePinIndicators. That method redraws the four dots and then calls checkState, the
 * state machine that captures a complete entry into firstPin, repeatPin or oldPin, moves between
 * OLD, ENTER and REPEAT, and enables the next button. CREATE asks for the PIN twice, CHANGE_PASS
 * first checks the old PIN against the stored one, and LOGIN takes a single entry. Releasing next
 * passes firstPin to the PinListener, while back and delete remove the last digit.
 */
package dk.midefen.midefen.screens.pincode;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.internal.NoOpControllerChangeHandler;

import dk.cytato.amutil.misc.AMKeyboardUtil;
import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;

public class PincodeView extends BaseController {

    private PinListener pinListener;

    @BindView(R.id.pinButton0) TextView pinButton0;
    @BindView(R.id.pinButton0Bg) ImageView pinButton0Bg;
    @BindView(R.id.pinButton1) TextView pinButton1;
    @BindView(R.id.pinButton1Bg) ImageView pinButton1Bg;
    @BindView(R.id.pinButton2) TextView pinButton2;
    @BindView(R.id.pinButton2Bg) ImageView pinButton2Bg;
    @BindView(R.id.pinButton3) TextView pinButton3;
    @BindView(R.id.pinButton3Bg) ImageView pinButton3Bg;
    @BindView(R.id.pinButton4) TextView pinButton4;
    @BindView(R.id.pinButton4Bg) ImageView pinButton4Bg;
    @BindView(R.id.pinButton5) TextView pinButton5;
    @BindView(R.id.pinButton5Bg) ImageView pinButton5Bg;
    @BindView(R.id.pinButton6) TextView pinButton6;
    @BindView(R.id.pinButton6Bg) ImageView pinButton6Bg;
    @BindView(R.id.pinButton7) TextView pinButton7;
    @BindView(R.id.pinButton7Bg) ImageView pinButton7Bg;
    @BindView(R.id.pinButton8) TextView pinButton8;
    @BindView(R.id.pinButton8Bg) ImageView pinButton8Bg;
    @BindView(R.id.pinButton9) TextView pinButton9;
    @BindView(R.id.pinButton9Bg) ImageView pinButton9Bg;
    @BindView(R.id.pinButtonNext) TextView pinButtonNext;
    @BindView(R.id.pinButtonDel) ImageView pinButtonDel;
    @BindView(R.id.pinButtonDelBg) ImageView pinButtonDelBg;

    @BindView(R.id.pinIndicator1) View pinIndicator1;
    @BindView(R.id.pinIndicator2) View pinIndicator2;
    @BindView(R.id.pinIndicator3) View pinIndicator3;
    @BindView(R.id.pinIndicator4) View pinIndicator4;
    @BindView(R.id.pinIndicatorText) TextView pinIndicatorText;

    /**
     * Digits entered in the current step, one single-character string each; numberTouched stops
     * adding at four, so the list never exceeds four.
     */
    private ArrayList<String> pickedPins = new ArrayList<>();

    /**
     * Step within the flow: CHANGE_PASS starts in OLD, every other type in ENTER, and clearState
     * always resets it to ENTER.
     */
    private PincodeState state = PincodeState.ENTER;

    private PincodeType type;

    /**
     * firstPin holds the new PIN (or the login PIN), repeatPin its confirmation, and oldPin the
     * entry checked against the stored PIN; each is filled from pickedPins only when four digits
     * are complete.
     */
    private String firstPin, repeatPin, oldPin;
    /**
     * Set after a mismatch so that the next digit touch first restores the normal prompt and
     * colour.
     */
    private boolean hasError;

    public enum PincodeState {
        ENTER,
        REPEAT,
        OLD
    }

    public enum PincodeType {
        CREATE,
        LOGIN,
        CHANGE_PASS,
        FORGOT_PASS
    }


    /**
     * No-argument constructor used when Conductor recreates the controller; type stays unset until
     * onRestoreInstanceState, and pinListener stays null, so handleOnSuccess then does nothing.
     */
    public PincodeView() {

    }

    public PincodeView(PincodeType type, PinListener pinListener) {
        this.type = type;
        this.pinListener = pinListener;

        // CHANGE_PASS begins by asking for the current PIN, hence state OLD.
        if(this.type == PincodeType.CHANGE_PASS) {
            state = PincodeState.OLD;
        }
    }

    /**
     * Only the type is kept; a recreated pad starts its flow over, as a new one would.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", type);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // state itself is not saved, so the constructor's rule that CHANGE_PASS starts in OLD is
        // applied again here.
        type = (PincodeType) savedInstanceState.getSerializable("type");
        if(type == PincodeType.CHANGE_PASS) {
            state = PincodeState.OLD;
        }
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_pincode, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        setInitialIndicatorText();
        // FORGOT_PASS has no case here, so for it the next button keeps the layout's text.
        switch (type) {
            case CREATE:
                pinButtonNext.setText(R.string.pin_create_button);
                break;
            case LOGIN:
                pinButtonNext.setText(R.string.pin_login_button);
                break;
            case CHANGE_PASS:
                pinButtonNext.setText(R.string.pin_change_button);
                break;
        }
    }

    /**
     * Resets the prompt to warm black and the type's first message. For CHANGE_PASS the message
     * follows the current state, so after a mismatch, where clearState left state at ENTER, it
     * shows the second-step text rather than the old-PIN prompt.
     */
    private void setInitialIndicatorText() {
        pinIndicatorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.warm_black));
        switch (type) {
            case CREATE:
                pinIndicatorText.setText(R.string.pin_insert_pincode);
                break;
            case LOGIN:
                pinIndicatorText.setText(R.string.pin_insert_four);
                break;
            case CHANGE_PASS:
                if(state == PincodeState.OLD) {
                    pinIndicatorText.setText(R.string.pin_change_first_step);
                } else {
                    pinIndicatorText.setText(R.string.pin_change_second_step);
                }
                break;
            case FORGOT_PASS:
                pinIndicatorText.setText(R.string.pin_insert_four);
                break;
        }
    }

    @OnTouch({
                     R.id.pinButton0Wrapper,
                     R.id.pinButton1Wrapper,
                     R.id.pinButton2Wrapper,
                     R.id.pinButton3Wrapper,
                     R.id.pinButton4Wrapper,
                     R.id.pinButton5Wrapper,
                     R.id.pinButton6Wrapper,
                     R.id.pinButton7Wrapper,
                     R.id.pinButton8Wrapper,
                     R.id.pinButton9Wrapper,
                     R.id.pinButtonDelWrapper,
                     R.id.pinButtonNext,
             })

    public boolean onTouch(View view, MotionEvent event) {
        // Every touch event of each bound view lands here. Digits and next act on release, and
        // delete acts only while a digit exists.
        switch (view.getId()) {
            case R.id.pinButton0Wrapper:
                numberTouched(0, pinButton0, pinButton0Bg, event);
                break;
            case R.id.pinButton1Wrapper:
                numberTouched(1, pinButton1, pinButton1Bg, event);
                break;
            case R.id.pinButton2Wrapper:
                numberTouched(2, pinButton2, pinButton2Bg, event);
                break;
            case R.id.pinButton3Wrapper:
                numberTouched(3, pinButton3, pinButton3Bg, event);
                break;
            case R.id.pinButton4Wrapper:
                numberTouched(4, pinButton4, pinButton4Bg, event);
                break;
            case R.id.pinButton5Wrapper:
                numberTouched(5, pinButton5, pinButton5Bg, event);
                break;
            case R.id.pinButton6Wrapper:
                numberTouched(6, pinButton6, pinButton6Bg, event);
                break;
            case R.id.pinButton7Wrapper:
                numberTouched(7, pinButton7, pinButton7Bg, event);
                break;
            case R.id.pinButton8Wrapper:
                numberTouched(8, pinButton8, pinButton8Bg, event);
                break;
            case R.id.pinButton9Wrapper:
                numberTouched(9, pinButton9, pinButton9Bg, event);
                break;

            case R.id.pinButtonDelWrapper:
               // Touches on delete are ignored while nothing is entered, so deleteButtonPressed
               // never sees an empty list.
               if(pickedPins.size() > 0) {
                   if(isActionUp(event)) {
                       deleteButtonPressed();
                   }
               }
                break;

            case R.id.pinButtonNext:
                if(isActionUp(event)) {
                    handleNext();
                }
        }

        // Returning true for ACTION_DOWN claims the gesture so that the matching UP or CANCEL is
        // delivered here too; later events return false since they have already been handled.
        if(isActionDown(event)) {
            return true;
        } else {
            return false;
        }
    }

    private void handleNext() {
        // The three listed types report the same way; FORGOT_PASS reaches no call.
        switch (type) {
            case CREATE:
                handleOnSuccess();
                break;
            case LOGIN:
                handleOnSuccess();
                break;
            case CHANGE_PASS:
                handleOnSuccess();
                break;
        }
    }

    private void handleOnSuccess() {
        // firstPin is the string built by checkState, e.g. touches 1, 2, 3, 4 give "1234". For
        // CHANGE_PASS it is the confirmed new PIN, not oldPin.
        if(pinListener != null) {
            pinListener.onSuccess(firstPin);
        }
    }

    /**
     * Restarts entry after a mismatch. state goes to ENTER even for CHANGE_PASS, so the old PIN is
     * not asked for again, and updatePinIndicators reruns checkState with an empty list.
     */
    private void clearState() {
        state = PincodeState.ENTER;
        firstPin = "";
        repeatPin = "";
        pickedPins.clear();
        updatePinIndicators();
    }

    private void deleteButtonPressed() {
        // Callers check that at least one digit exists, since removing from an empty list would
        // throw IndexOutOfBoundsException.
        pickedPins.remove(pickedPins.size()-1);
        updatePinIndicators();
    }

    @Override
    public boolean handleBack() {
        // With no digits, false leaves back to the default handling; otherwise it acts like delete
        // and consumes the event.
        if(pickedPins.size() == 0) return false;

        deleteButtonPressed();
        return true;
    }

    private boolean isActionUp(MotionEvent event) {
        // CANCEL counts as a release, so a cancelled gesture also clears the highlight and records
        // the digit.
        return event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
    }

    private boolean isActionDown(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    private void numberTouched(int number, TextView text, ImageView background, MotionEvent event) {
        // Hides any soft keyboard on every touch event, even when the entry is already full.
        AMKeyboardUtil.hideKeyboard(getActivity(), null);
        // A fifth digit is ignored, including its press highlight.
        if(pickedPins.size() >= 4) return;

        if(hasError) {
            hasError = false;
            setInitialIndicatorText();
        }

        // Press shows the highlight background and white text; release restores them and records
        // the digit, so one down/up pair adds exactly one digit.
        if(isActionDown(event)) {
            text.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            background.setVisibility(View.VISIBLE);
        } else if(isActionUp(event)) {
            text.setTextColor(ContextCompat.getColor(getActivity(), R.color.warm_black));
            background.setVisibility(View.GONE);
            pickedPins.add(String.valueOf(number));
            updatePinIndicators();
        }
    }

    private void updatePinIndicators() {
        // All four dots are reset to half opacity, then the first n are made opaque, e.g. two
        // digits leave dots 1 and 2 at 1.0 and dots 3 and 4 at 0.5.
        pinIndicator1.setAlpha(0.5f);
        pinIndicator2.setAlpha(0.5f);
        pinIndicator3.setAlpha(0.5f);
        pinIndicator4.setAlpha(0.5f);

        switch (pickedPins.size()) {
            case 1:
                pinIndicator1.setAlpha(1.0f);
                break;
            case 2:
                pinIndicator1.setAlpha(1.0f);
                pinIndicator2.setAlpha(1.0f);
                break;
            case 3:
                pinIndicator1.setAlpha(1.0f);
                pinIndicator2.setAlpha(1.0f);
                pinIndicator3.setAlpha(1.0f);
                break;
            case 4:
                pinIndicator1.setAlpha(1.0f);
                pinIndicator2.setAlpha(1.0f);
                pinIndicator3.setAlpha(1.0f);
                pinIndicator4.setAlpha(1.0f);
                break;
            default:
                break;
        }

        // Every redraw ends in checkState, so this is the single path through which a digit change
        // can advance the flow.
        checkState();
    }

    private void checkState() {
        if(pickedPins.size() == 0) {
            pinButtonDel.setAlpha(0.3f);
        } else {
            pinButtonDel.setAlpha(1.0f);
        }

        // LOGIN only captures the entry and toggles next on whether four digits are present.
        if(type == PincodeType.LOGIN) {
            if(pickedPins.size() == 4) {
                firstPin = concatenateStringArray(pickedPins);
                enableButton(pinButtonNext, true);
            } else {
                enableButton(pinButtonNext, false);
            }
        } else if (type == PincodeType.CREATE) {
            // The fourth digit of the first CREATE entry stores firstPin, switches to REPEAT and
            // empties the list. The nested updatePinIndicators call reruns checkState, which in
            // REPEAT with zero digits disables next.
            if(state == PincodeState.ENTER && pickedPins.size() == 4) {
                pinIndicatorText.setText(R.string.pin_repeat);
                state = PincodeState.REPEAT;
                firstPin = concatenateStringArray(pickedPins);
                pickedPins.clear();
                updatePinIndicators();
            } else if(state == PincodeState.REPEAT) {
                if(pickedPins.size() == 4) {
                    repeatPin = concatenateStringArray(pickedPins);

                    // A mismatch turns the prompt red, sets hasError and restarts from ENTER
                    // through clearState; the message stays until the next digit touch resets it.
                    if(validatePins()) {
                        enableButton(pinButtonNext, true);

                    } else {
                        pinIndicatorText.setText(R.string.pin_doesnt_match);
                        pinIndicatorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.mordant_red_19));
                        hasError = true;
                        clearState();
                    }
                } else {
                    enableButton(pinButtonNext, false);
                }
            }
        } else if(type == PincodeType.CHANGE_PASS) {
            switch (state) {
                case OLD: {
                    if(pickedPins.size() == 4) {
                        oldPin = concatenateStringArray(pickedPins);

                        // The old PIN is compared with MidefenUtil.getUserPincode. A wrong old PIN
                        // stays in OLD, shows a red message and clears the digits.
                        if(validateOldPin()) {
                            pinIndicatorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.warm_black));
                            // updateState empties the list and redraws, so the new PIN is entered
                            // starting from zero digits.
                            updateState(PincodeState.ENTER, R.string.pin_change_second_step);
                        } else {
                            pinIndicatorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_candy_apple_red));
                            updateState(PincodeState.OLD, R.string.pin_change_wrong_old_password);
                        }
                    }
                    break;
                }
                case ENTER: {
                    if(pickedPins.size() == 4) {
                        // The new PIN is held in firstPin while the user confirms it.
                        firstPin = concatenateStringArray(pickedPins);
                        updateState(PincodeState.REPEAT, R.string.pin_change_third_step);
                    }
                    break;
                }
                case REPEAT:
                    if(pickedPins.size() == 4) {
                        repeatPin = concatenateStringArray(pickedPins);

                        // On a mismatch the user re-enters and confirms the new PIN, starting from
                        // the ENTER step.
                        if(validatePins()) {
                            enableButton(pinButtonNext, true);

                        } else {
                            pinIndicatorText.setText(R.string.pin_doesnt_match);
                            pinIndicatorText.setTextColor(ContextCompat.getColor(getActivity(), R.color.mordant_red_19));
                            hasError = true;
                            clearState();
                        }
                    } else {
                        enableButton(pinButtonNext, false);
                    }
                    break;
            }
        }
    }

    /**
     * Switches step, shows its prompt and redraws with an empty list. The redraw reruns checkState
     * in the new step, which at zero digits changes nothing for OLD or ENTER and disables next for
     * REPEAT.
     */
    private void updateState(PincodeState state, @StringRes int messageRes) {
        this.state = state;
        pinIndicatorText.setText(messageRes);
        pickedPins.clear();
        updatePinIndicators();
    }

    /**
     * Dims to 0.3 and disables, or restores full opacity and enables. A disabled view does not
     * hand touches to its OnTouchListener, so next stays inert while disabled.
     */
    private void enableButton(View button, boolean state) {
        if(state) {
            button.setAlpha(1.0f);
            button.setEnabled(true);
        } else {
            button.setAlpha(0.3f);
            button.setEnabled(false);
        }
    }

    private boolean validatePins() {
        // Plain string equality of the two four-digit entries.
        return firstPin.equals(repeatPin);
    }

    private boolean validateOldPin() {
        // oldPin is the receiver, so a null stored PIN gives false rather than an exception.
        return oldPin.equals(MidefenUtil.getUserPincode(getActivity()));
    }

    /**
     * Joins the digits in entry order, e.g. ["0","4","4","9"] becomes "0449"; leading zeros are
     * kept because the PIN stays a string.
     */
    private String concatenateStringArray(ArrayList<String> stringArray) {
        String returnValue = "";
        for(String part : stringArray) {
            returnValue = returnValue + part;
        }

        return returnValue;
    }

    /**
     * Popping uses NoOpControllerChangeHandler, so this screen leaves without a transition
     * animation.
     */
    @Override
    public ControllerChangeHandler getOverriddenPopHandler() {
        return new NoOpControllerChangeHandler();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
    }
}
