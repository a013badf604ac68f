/*
 * Event carrying a page index, fixed at construction, with no range check here.
 */
package dk.midefen.midefen.model.bus;

public class ChangeToPageEvent {

    private int currentIndex;

    public ChangeToPageEvent(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

}
