// Stand-in for Firebase Remote Config. Talks to no server: the values "on the remote side" are
// read from the system properties firebase.remoteconfig.<key>, for the keys of the defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Reads a defaults XML resource: defaultsMap > entry > key, value.
     */
    public synchronized void setDefaults(int xmlResId) {
        defaults.clear();
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlResId);
        try {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("key".equals(parser.getName()) && !defaults.containsKey(key))
                        defaults.put(key, "");
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad remote config defaults " + xmlResId, e);
        } finally {
            parser.close();
        }
    }

    /**
     * cacheExpirationSeconds is ignored, every call reads the properties anew, and only keys that
     * have a default can get a value. The real fetch honours the cache expiry and takes any key
     * the server holds.
     */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        Map<String, String> values = new HashMap<>();
        for (String key : defaults.keySet()) {
            String value = System.getProperty("firebase.remoteconfig." + key);
            if (value != null)
                values.put(key, value);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public synchronized void activateFetched() {
        active = fetched;
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key))
            return active.get(key);
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
