/*
 * Serializable holder of the sign-up data; each value is set once through the constructor, and
 * only the password can be read back and replaced afterwards.
 */
package dk.midefen.midefen.model.request;

import java.io.Serializable;

/**
 * Data model for the sign-up request. The password is the user's pin code.
 */
public class CreateUserRequest implements Serializable {

    private String name;
    private String email;
    private String phone;
    private String password;
    private String companyCode;
    private int marketingConsent;

    public CreateUserRequest(String name, String email, String phone, String password, String companyCode, int marketingConsent) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.companyCode = companyCode;
        this.marketingConsent = marketingConsent;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The only value that can change after construction; the other five fields stay as the
     * constructor set them.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
