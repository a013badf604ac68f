package dk.midefen.midefen.model.response;

/**
 * Server answer with the delivery cost of the products in the request, in whole kroner.
 */
public class GetDeliveryCostResponse {

    private int deliveryCosts;

    public int getDeliveryCosts() {
        return deliveryCosts;
    }
}
