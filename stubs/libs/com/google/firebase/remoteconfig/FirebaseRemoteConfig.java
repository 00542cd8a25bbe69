// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not served by any registry here.
// No config server can be reached: the values the console would serve come from a local settings file, a JSON
// object of key to value (system property firebase.remote_config, default stubs/data/remote_config.json; an
// object value is served as its JSON text). They stand as activated at an earlier start; fetch reads the file
// again and activate makes what it read current. A key the file does not hold answers the static default
// (empty text, 0), as the app sets no defaults of its own.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String SETTINGS_PROPERTY = "firebase.remote_config";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> active = read();
    private Map<String, String> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The interval is ignored, the file is read again on every call and the task comes back
     * already complete; Firebase honours the minimum interval by serving its cached fetch and
     * completes the task only once the server has answered.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched = read();
        return Tasks.forResult(null);
    }

    /** Answers whether activating changed any value. */
    public Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        fetched = null;
        return Tasks.forResult(changed);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = active.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    private static Map<String, String> read() {
        Map<String, String> values = new HashMap<>();
        File file = new File(System.getProperty(SETTINGS_PROPERTY, "stubs/data/remote_config.json"));
        if (!file.isFile()) {
            return values;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                values.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException("remote config settings unreadable: " + file, e);
        }
        return values;
    }
}
