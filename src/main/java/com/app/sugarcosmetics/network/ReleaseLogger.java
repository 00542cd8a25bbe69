/*
 * Writes each line passed in by the logging interceptor to standard output, after a "Message : "
 * prefix.
 */
package com.app.sugarcosmetics.network;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ReleaseLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        String output = "Message : " + message;
        System.out.println(output);
    }

    ReleaseLogger() {
    }

}
