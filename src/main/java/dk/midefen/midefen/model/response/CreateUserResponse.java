package dk.midefen.midefen.model.response;

import dk.midefen.midefen.model.User;

/**
 * Server answer to signing up: the new user with its token.
 */
public class CreateUserResponse {

    private User user;

    public User getUser() {
        return user;
    }
}
