/*
 * Holds one analytics event and its builder. EventBuilder stamps the creation time and collects
 * optional payloads, and build adds the session metadata and calls the constructor. toString
 * renders all fields once and caches the text in a public, non-final field. The maps are kept by
 * reference as passed, so the event shares them with whoever built it.
 */
package analytics.events;

import crash.common.util.text.StringUtil;

import java.util.Map;

final public class AnalyticsEvent {
    public final AppSessionInfo metadata;
    public final long timestamp;
    public final EventType type;
    public final Map<String, String> details;
    public final String customType;
    public final Map<String, Object> customAttributes;
    public final String predefinedType;
    public final Map<String, Object> predefinedAttributes;

    /**
     * Stays null until the first toString call and then holds its result, so later changes to the
     * shared maps do not show in the returned text.
     */
    public String cachedString;

    enum EventType {
        START,
        RESUME,
        PAUSE,
        STOP,
        CRASH,
        INSTALL,
        CUSTOM,
        PREDEFINED
    }

    /**
     * Every argument except the last is stored as passed; the marker argument is never read, and
     * build passes null for it.
     */
    public AnalyticsEvent(AppSessionInfo metadata,
            long timestamp,
            EventType eventType,
            Map<String, String> details,
            String customType,
            Map<String, Object> customAttributes,
            String predefinedType,
            Map<String, Object> predefinedAttributes,
            UnusedArgsMarker unusedArgsMarker) {
        this.metadata = metadata;
        this.timestamp = timestamp;
        this.type = eventType;
        this.details = details;
        this.customType = customType;
        this.customAttributes = customAttributes;
        this.predefinedType = predefinedType;
        this.predefinedAttributes = predefinedAttributes;
    }

    static class EventBuilder {
        public final long timestamp;
        public final EventType type;
        public Map<String, String> details;
        public String customType;
        public Map<String, Object> customAttributes;
        public String predefinedType;
        public Map<String, Object> predefinedAttributes;

        /**
         * The time is taken when the builder is created, not when build runs, so an event built
         * later on the executor keeps the moment it was requested. All optional payloads start as
         * null.
         */
        public EventBuilder(final EventType eventType) {
            this.timestamp = System.currentTimeMillis();
            this.type = eventType;
            this.details = null;
            this.customType = null;
            this.customAttributes = null;
            this.predefinedType = null;
            this.predefinedAttributes = null;
        }

        /**
         * Returns this so calls can be chained; the other optional fields have no setter here and
         * can only be set through their public fields.
         */
        public EventBuilder withCustomAttributes(final Map<String, Object> customAttributes) {
            this.customAttributes = customAttributes;
            return this;
        }

        /**
         * Metadata is supplied only at build time, so one builder can produce events for different
         * sessions, all with the same timestamp.
         */
        public AnalyticsEvent build(final AppSessionInfo metadata) {
            return new AnalyticsEvent(metadata,
                    timestamp,
                    type,
                    details,
                    customType,
                    customAttributes,
                    predefinedType,
                    predefinedAttributes,
                    null);
        }


    }

    @Override
    public String toString() {
        if (this.cachedString == null) {
            StringBuilder sb = StringUtil.createBuilder("[");
            // Null fields print as "null", e.g. "...type=START, details=null, customType=null...",
            // and the closing "]]" ends both the metadata bracket and the outer one.
            sb.append(AnalyticsEvent.class.getSimpleName())
                    .append(": ").append("timestamp=").append(timestamp)
                    .append(", type=").append(type)
                    .append(", details=").append(details)
                    .append(", customType=").append(customType)
                    .append(", customAttributes=").append(customAttributes)
                    .append(", predefinedType=").append(predefinedType)
                    .append(", predefinedAttributes=").append(predefinedAttributes)
                    .append(", metadata=[").append(metadata).append("]]");

            this.cachedString = sb.toString();
        }
        return this.cachedString;
    }

}
