/*
 * Event carrying one availability flag. It is set in the constructor and can be changed later
 * through its setter.
 */
package dk.midefen.midefen.model.bus;

public class EmailAvailableEvent {

    private boolean emailAvailable;

    public EmailAvailableEvent(boolean emailAvailable) {
        this.emailAvailable = emailAvailable;
    }

    public boolean isEmailAvailable() {
        return emailAvailable;
    }

    public void setEmailAvailable(boolean emailAvailable) {
        this.emailAvailable = emailAvailable;
    }
}
