package dk.midefen.midefen.model;

/**
 * The company a user signs up with by its code. Food is delivered to its address.
 */
public class Company {

    private String id;
    private String name;
    private String code;
    private CompanyAddress address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public CompanyAddress getAddress() {
        return address;
    }
}
