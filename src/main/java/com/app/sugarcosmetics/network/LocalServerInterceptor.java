/*
 * Redirects OkHttp requests and plain URL strings to one host read from a system property, and
 * widens the connection specs to allow clear text for it. The property is read again on every
 * call, so setting or clearing it takes effect on the next request.
 */
package com.app.sugarcosmetics.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the app at a server on this machine: when the system property
 * "sugar.api.base" holds a URL (e.g. http://127.0.0.1:8080), every request keeps its path and query
 * but goes to that scheme, host and port. Unset, requests go to the addresses the code names.
 */
public final class LocalServerInterceptor implements Interceptor {

    static final String BASE_URL_PROPERTY = "sugar.api.base";

    /**
     * Null when the property is unset, empty, or not a URL that HttpUrl can parse.
     */
    static HttpUrl localBase() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        return base == null || base.isEmpty() ? null : HttpUrl.parse(base);
    }

    /** A web page's address, sent to the local server the same way when the setting is on. */
    public static String localUrl(String url) {
        HttpUrl base = localBase();
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        // Unparseable or null input comes back untouched.
        if (base == null || page == null) return url;
        return page.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /** The given specs, plus clear text when the setting points at a local http server. */
    static List<ConnectionSpec> connectionSpecs(ConnectionSpec... specs) {
        List<ConnectionSpec> list = new ArrayList<>(Arrays.asList(specs));
        // Added whenever a base parses, whatever its scheme.
        if (localBase() != null) list.add(ConnectionSpec.CLEARTEXT);
        return list;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = localBase();
        if (base != null) {
            // Path and query survive. A base without a port gets its scheme's default, e.g. 80 for
            // http.
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
