/*
 * Base for cursor-paged GraphQL loaders. It keeps the feed id, cursor and finished flag that
 * subclasses read and update between pages. query hands the pager and the query text to
 * createFeedRequestCoroutine, createRequest exposes the private request builder to outside
 * callers, and parseResponse is left to subclasses to turn a response body into a Result2.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.v2.DeviceInfo;
import com.velsalin.fireworklibrary.model.Result2;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class GraphQlPager<T> {
    private String feedId;
    private boolean finished;
    private String cursor;

    public final String getFeedId() {
        return this.feedId;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final String getCursor() {
        return this.cursor;
    }

    public final void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public final void setFinished( boolean finished) {
        this.finished = finished;
    }

    public final void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * The cast drops the continuation's generic type so it can be passed on unchanged.
     */
    public final Object query(String query, Continuation<? super Result2<? extends T>> continuation) {
        return CreateFeedRequestCoroutineKt.createFeedRequestCoroutine(this, query, (Continuation) continuation);
    }

    public abstract Result2<T> parseResponse(String response);

    public static final Request createRequest(GraphQlPager pager, String query) {
        return pager.buildRequest(query);
    }

    private Request buildRequest(String query) {
        // The URL is the device base URL plus /graphiql, and the body is the raw query text with
        // media type application/graphql rather than a JSON wrapper.
        okhttp3.Request.Builder requestBuilder = (new okhttp3.Request.Builder()).url(Intrinsics.stringPlus(DeviceInfo.INSTANCE.getBaseUrl(),"/graphiql"))
                .post(RequestBody.create(MediaType.parse("application/graphql"), query));
        // Headers are read from FwSDK on every build, so a change applies to the next request;
        // addHeader appends, so a name already present is kept alongside.
        Iterator<Map.Entry<String, String>> entries = FwSDK.INSTANCE.getHeaders().entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        return request;
    }
}
