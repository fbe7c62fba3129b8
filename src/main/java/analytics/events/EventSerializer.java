/*
 * Writes one analytics event as a UTF-8 JSON object. The session fields come from the event's
 * metadata, followed by the timestamp, type, details, and the custom and predefined parts. The
 * attribute maps become nested objects.
 */
package analytics.events;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.analytics.session.Serializer;

/**
 * An event's fields, with its session info, as the bytes of one JSON object.
 */
public class EventSerializer implements Serializer<AnalyticsEvent> {
    /**
     * Takes the store's item type, as RollOverFileStore hands it over; the item is an event.
     */
    public byte[] serialize(Object item) throws IOException {
        // Any item that isn't an AnalyticsEvent fails here with ClassCastException, not
        // IOException.
        AnalyticsEvent event = (AnalyticsEvent) item;
        try {
            AppSessionInfo info = event.metadata;
            // JSONObject.put with a null value stores nothing, so null fields and absent maps are
            // left out of the object instead of being written as null.
            JSONObject json = new JSONObject()
                    .put("appBundleId", info.appBundleId)
                    .put("executionId", info.executionId)
                    .put("installationId", info.installationId)
                    .put("limitAdTrackingEnabled", info.limitAdTrackingEnabled)
                    .put("betaDeviceToken", info.betaDeviceToken)
                    .put("buildId", info.buildId)
                    .put("osVersion", info.osVersion)
                    .put("deviceModel", info.deviceModel)
                    .put("appVersionCode", info.appVersionCode)
                    .put("appVersionName", info.appVersionName)
                    .put("timestamp", event.timestamp)
                    .put("type", event.type.toString())
                    .put("details", toJson(event.details))
                    .put("customType", event.customType)
                    .put("customAttributes", toJson(event.customAttributes))
                    .put("predefinedType", event.predefinedType)
                    .put("predefinedAttributes", toJson(event.predefinedAttributes));
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // JSON failures, such as a non-finite number, are rethrown as IOException, so callers
            // only have to catch one checked type.
            throw new IOException(e);
        }
    }

    /**
     * A null map stays null, so its key is dropped; any other map becomes a nested object built
     * from its entries.
     */
    static JSONObject toJson(Map<String, ?> map) {
        return map == null ? null : new JSONObject(map);
    }
}
