package dk.midefen.midefen.model.response;

import dk.midefen.midefen.model.User;

/**
 * Server answer holding the user that the token belongs to.
 */
public class GetUserResponse {

    private User user;

    public User getUser() {
        return user;
    }
}
