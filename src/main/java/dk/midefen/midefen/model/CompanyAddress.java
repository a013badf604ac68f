/*
 * A plain holder for a company's street, zip and city, filled from server responses.
 */
package dk.midefen.midefen.model;

/**
 * Delivery address of a company.
 */
public class CompanyAddress {

    private String address;
    private String zip;
    private String city;

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }
}
