package dk.midefen.midefen.model.bus;

/**
 * Bus event carrying the company found for an entered company code.
 */
public class CompanyFoundEvent {

    private String id;
    private String name;

    public CompanyFoundEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
