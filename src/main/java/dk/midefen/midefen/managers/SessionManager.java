package dk.midefen.midefen.managers;

import dk.midefen.midefen.model.User;

/**
 * Singleton holding the logged in user while the app runs.
 */
public class SessionManager {

    private static SessionManager instance = null;

    private User user;

    /**
     * Created on the first call and reused after that.
     */
    public static SessionManager getInstance() {
        if (instance == null)
            instance = new SessionManager();
        return instance;
    }

    private SessionManager() {

    }

    /**
     * Null until a user is logged in or loaded, and again after logout.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
