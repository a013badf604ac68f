package dk.midefen.midefen.model.bus;

import java.util.Date;

/**
 * Bus event for indicating that the dishes should be shown as a list for a specific date.
 */

public class ShowDishListViewEvent {

    /**
     * Stored as given without a copy, so later changes to that Date show through.
     */
    private Date date;

    public ShowDishListViewEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
