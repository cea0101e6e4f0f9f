// Stand-in for the Iterable SDK's IterableInAppMessage (the SDK is not served by the registry):
// only the members the app calls.
package com.iterable.iterableapi;

import java.util.Date;

public class IterableInAppMessage {

    private final String messageId;
    private final Date createdAt;
    private final InboxMetadata inboxMetadata;
    private final boolean read = false;

    IterableInAppMessage(String messageId, Date createdAt, InboxMetadata inboxMetadata) {
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.inboxMetadata = inboxMetadata;
    }

    public String getMessageId() {
        return messageId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public InboxMetadata getInboxMetadata() {
        return inboxMetadata;
    }

    public boolean isInboxMessage() {
        return inboxMetadata != null;
    }

    public boolean isRead() {
        return read;
    }

    /** What the inbox shows for a message. */
    public static class InboxMetadata {
        public final String title;
        public final String subtitle;
        public final String icon;

        public InboxMetadata(String title, String subtitle, String icon) {
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
        }
    }
}
