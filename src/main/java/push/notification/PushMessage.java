/*
 * Immutable record of one push message. The constructor copies its twelve arguments into the
 * matching final fields in the same order. It makes no checks, so null strings or enums are kept
 * as given.
 */
package push.notification;

public final class PushMessage {
    public final long timestamp;
    public final String title;
    public final String body;
    public final MessageType type;
    public final PlatformType platform;
    public final String imageUrl;
    public final String deepLink;
    /**
     * Stored exactly as passed; no range is enforced.
     */
    public final int priority;
    public final String collapseKey;
    public final EventType event;
    public final String tag;
    public final String senderId;

    public PushMessage(long timestamp, String title, String body, MessageType type,
                PlatformType platform, String imageUrl, String deepLink, int priority,
                String collapseKey, EventType event, String tag, String senderId) {
        this.timestamp = timestamp;
        this.title = title;
        this.body = body;
        this.type = type;
        this.platform = platform;
        this.imageUrl = imageUrl;
        this.deepLink = deepLink;
        this.priority = priority;
        this.collapseKey = collapseKey;
        this.event = event;
        this.tag = tag;
        this.senderId = senderId;
    }
}
