package com.velsalin.fireworklibrary.v2;

/**
 * Enumeration describing possible login states of the user
 */
public enum LoginState {
    /**
     * State describing the user being logged in.
     */
    LoginSuccessfully,

    /**
     * State describing failure to log in the user.
     */
    LoginFailed,

    /**
     * State describing the logged in user being logged out.
     */
    Logout
}
