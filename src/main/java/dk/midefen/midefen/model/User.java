package dk.midefen.midefen.model;

/**
 * The logged in user. The token is sent with every call that needs a user.
 */
public class User {

    private int id;
    private String name;
    private String email;
    private String phone;
    private String token;
    private Company company;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public Company getCompany() {
        return company;
    }
}
