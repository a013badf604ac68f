package dk.midefen.midefen.model.response;

import dk.midefen.midefen.model.User;

/**
 * Server answer to logging in: the user with its token.
 */
public class LoginResponse {

    private User user;

    public User getUser() {
        return user;
    }
}
