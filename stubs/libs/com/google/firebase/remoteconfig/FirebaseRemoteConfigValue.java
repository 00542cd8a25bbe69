// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not served by any registry here.
// One config value as text, read as the type the caller asks for.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    /** Empty text reads as 0; other text that is not a whole number throws IllegalArgumentException. */
    public long asLong() {
        if (value.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }
}
