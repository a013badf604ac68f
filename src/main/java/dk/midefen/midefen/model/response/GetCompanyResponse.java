package dk.midefen.midefen.model.response;

import dk.midefen.midefen.model.Company;

/**
 * Server answer to looking up a company by its code.
 */
public class GetCompanyResponse {

    private Company company;

    public Company getCompany() {
        return company;
    }
}
