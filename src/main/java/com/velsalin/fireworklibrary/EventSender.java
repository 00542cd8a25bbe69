/*
 * Builds and posts tracking pixel events as flat String maps. Shared commonFields come first, then
 * per-event fields, then client_event_time and client_upload_time set to one timestamp. The
 * endpoint is the pixel base plus trk/ and the event_type value. When checksums are enabled, the
 * fields are joined as key=value pairs with & and signed, and the hash goes with the post. Posts
 * use Retrofit's blocking execute, so they must run off the main thread.
 */
package com.velsalin.fireworklibrary;

import android.content.Context;

import com.velsalin.fireworklibrary.v2.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends tracking events to the pixel endpoint.
 */

public final class EventSender {

    public static final EventSender INSTANCE = new EventSender();

    /**
     * Static map shared by every event; trackEvent fills it lazily and getCommonFields returns it
     * by reference, so outside writes change later events.
     */
    private static final HashMap<String, String> commonFields = new HashMap<>();

    public final HashMap<String, String> getCommonFields() {
        return commonFields;
    }

    /**
     * Combines common fields with current event fields.
     */
    @NotNull
    public final Map<String, String> buildEventFields(@NotNull Map<String, String> eventFieldMap) {
        Intrinsics.checkNotNullParameter(eventFieldMap, "eventFieldMap");
        // The later putAll wins: event fields override common ones with the same key, and the
        // timestamps override both. For example, common {k=a} plus event {k=b} gives k=b.
        HashMap<String, String> sendFieldMap = new HashMap<>();
        sendFieldMap.putAll(commonFields);
        sendFieldMap.putAll(eventFieldMap);
        String timestamp = DeviceInfo.INSTANCE.getTimestamp();
        sendFieldMap.put("client_event_time", timestamp);
        sendFieldMap.put("client_upload_time", timestamp);
        return sendFieldMap;
    }

    /**
     * Handles a single pixel call.
     */
    public final void sendEvent(@NotNull Map<String, String> eventFieldMap) throws java.io.IOException {

        Intrinsics.checkNotNullParameter(eventFieldMap, "eventFieldMap");
        // Posting a copy leaves the caller's map unchanged. sendEvent adds neither commonFields
        // nor timestamps, so pass it the output of buildEventFields when those are wanted.
        HashMap<String, String> eventFieldMaps = new HashMap<>();
        eventFieldMaps.putAll(eventFieldMap);

        final String base = SdkConfig.INSTANCE.getPixelUrl() + "trk/<event_type>";
        // Case-insensitive replace of the placeholder; a missing event_type gives an empty
        // segment, so the URL ends in trk/.
        final String url = StringsKt.replace(base, "<event_type>",
                String.valueOf(eventFieldMaps.get("event_type")!=null ?  eventFieldMaps.get("event_type") : ""), true);


        if(FwSDK.INSTANCE.getChecksumEnabled()) {
            Set<Map.Entry<String, String>> queryFields = eventFieldMaps.entrySet();
            Collection<String> temps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queryFields, 10));
            for (Map.Entry<String, String> entry : queryFields) {
                temps.add(entry.getKey() + "=" + entry.getValue());
            }
            // A limit of -1 means no truncation, so every pair is signed. For example,
            // {event_type=view, k=1} gives event_type=view&k=1 or k=1&event_type=view, in HashMap
            // iteration order.
            String signString = CollectionsKt.joinToString(temps, "&", "", "", -1,
                    "...", null);

            String checksum = DeviceInfo.INSTANCE.sign(signString);
            // execute() blocks until the HTTP response arrives and throws IOException on transport
            // failure, which sendEvent passes to its caller; the response itself is discarded.
            FwSDK.INSTANCE.getVisitorEventWebService().postSignedWithHash(url, eventFieldMaps,
                    checksum, FwSDK.INSTANCE.getHeaders()).execute();
        } else {
            FwSDK.INSTANCE.getVisitorEventWebService().postSigned(url, eventFieldMaps,
                    FwSDK.INSTANCE.getHeaders()).execute();
        }
    }

    /**
     * Handles a single event.
     */
    public final void trackEvent(@NotNull String event, @Nullable EmbedFeedViewModel manager, @Nullable JSONObject eventProperties) {
        try {
        Intrinsics.checkNotNullParameter(event, "event");
        HashMap<String, String> eventFieldMap = new HashMap<>();
        final String url = SdkConfig.INSTANCE.getPixelUrl() + "trk/<event_type>";
        // Common fields are filled lazily when they are still empty.
        if (commonFields.isEmpty()) {

            Context context = FwSDK.INSTANCE.getAppContext();
            if(context!=null){
                FwSDK.INSTANCE.loadAdvertisingId(context);
            }
            FwSDK.INSTANCE.fillCommonFields(commonFields);
        }
        // A key that is present with a null value triggers another load attempt when an app
        // context exists; an absent key does not.
        if(commonFields.containsKey("advertising_id")) {
            if(commonFields.get("advertising_id")==null) {
                Context context = FwSDK.INSTANCE.getAppContext();
                if(context!=null){
                    FwSDK.INSTANCE.loadAdvertisingId(context);
                }
            }
        }
        eventFieldMap.putAll(commonFields);
        // Set after the common fields so that the argument always wins over any event_type in
        // commonFields.
        eventFieldMap.put("event_type", event);
        if (manager != null) {
            // Empty ids are left out.
            if(manager.getEmbedInstanceId().length() > 0) {
                eventFieldMap.put("embed_instance_id", manager.getEmbedInstanceId());
            }
        }
        if(eventProperties!=null) {
            // The context value is compared with equals, so only the exact strings channel,
            // playlist and playlist_group add ids, and each only when the manager supplies a
            // non-null one. The ids are written into the caller's JSONObject, which keeps them.
            if(eventProperties.has("context")) {
                Object context = eventProperties.get("context");
                if(Intrinsics.areEqual(context, "channel")) {
                    if (manager != null) {
                        String channelId = manager.getChannelId();
                        if (channelId != null) {
                            eventProperties.put("_channel_id", channelId);
                        }
                    }
                } else if(Intrinsics.areEqual(context, "playlist")) {
                    if (manager != null) {
                        String channelId = manager.getChannelId();
                        if (channelId != null) {
                            eventProperties.put("_channel_id", channelId);
                        }
                    }

                    if (manager != null) {
                        String playlist_id = manager.getPlaylistId();
                        if (playlist_id != null) {
                            eventProperties.put("_playlist_id", playlist_id);
                        }

                    }
                } else if(Intrinsics.areEqual(context, "playlist_group")) {
                    if (manager != null) {
                        // The playlist group id comes from getSourceId.
                        String playlist_group_id = manager.getSourceId();
                        if (playlist_group_id != null) {
                            eventProperties.put("_playlist_group_id", playlist_group_id);
                        }
                    }
                    if (manager != null) {
                        String playlist_id = manager.getPlaylistId();
                        if (playlist_id != null) {
                            eventProperties.put("_playlist_id", playlist_id);
                        }
                    }
                    if (manager != null) {
                        String channelId = manager.getChannelId();
                        if (channelId != null) {
                            eventProperties.put("_channel_id", channelId);
                        }
                    }
                }
            }
            // The properties, including any added ids, are sent as one JSON string field.
            String event_properties = eventProperties.toString();
            eventFieldMap.put("event_properties", event_properties);
        }

        String timestamp = DeviceInfo.INSTANCE.getTimestamp();
        eventFieldMap.put("client_event_time", timestamp);
        eventFieldMap.put("client_upload_time", timestamp);

        final String usedUrl = StringsKt.replace(url, "<event_type>",
                String.valueOf(eventFieldMap.get("event_type")!=null ?  eventFieldMap.get("event_type") : ""), true);

        // Only the send is guarded, and any exception from signing or posting is dropped. A
        // JSONException from the property edits above reaches the outer catch and is rethrown
        // unchecked.
        try {
        if(FwSDK.INSTANCE.getChecksumEnabled()) {
            Set<Map.Entry<String, String>> queryFields = eventFieldMap.entrySet();
            Collection<String> temps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queryFields, 10));
            for (Map.Entry<String, String> entry : queryFields) {
                temps.add(entry.getKey() + "=" + entry.getValue());
            }
            String signString = CollectionsKt.joinToString(temps, "&", "", "", -1,
                    "...", null);

                String checksum = DeviceInfo.INSTANCE.sign(signString);
                FwSDK.INSTANCE.getVisitorEventWebService().postSignedWithHash(usedUrl, eventFieldMap,
                        checksum, FwSDK.INSTANCE.getHeaders()).execute();

        } else {

            FwSDK.INSTANCE.getVisitorEventWebService().postSigned(usedUrl, eventFieldMap,
                    FwSDK.INSTANCE.getHeaders()).execute();
        }
    } catch (Exception e) {
        // Sending failures are ignored
    }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private EventSender() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
