package dk.midefen.midefen.model.bus;

/**
 * Bus event carrying the cart's new total amount.
 */
public class UpdateTotalAmountEvent {

    private int totalAmount;

    public UpdateTotalAmountEvent(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }
}
