package dk.midefen.midefen.model.bus;

/**
 * Bus event telling MainActivity to show or hide the side menu.
 */
public class ToggleMenuEvent {

    private boolean show;

    public ToggleMenuEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
