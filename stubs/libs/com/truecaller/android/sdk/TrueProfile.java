// Stand-in for the Truecaller SDK (com.truecaller.android.sdk): not served by any registry here.
// The profile Truecaller shares once a user signs in; this stand-in never has one to share.
package com.truecaller.android.sdk;

import java.util.Locale;

public class TrueProfile {
    public String avatarUrl;
    public String countryCode;
    public String email;
    public String firstName;
    public String gender;
    public boolean isAmbassador;
    public boolean isSimChanged;
    public boolean isTrueName;
    public String lastName;
    public String payload;
    public String phoneNumber;
    public String requestNonce;
    public String signature;
    public String signatureAlgorithm;
    public Locale userLocale;
    public long verificationTimestamp;
}
