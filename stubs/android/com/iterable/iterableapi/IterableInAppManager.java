// Stand-in for the Iterable SDK's IterableInAppManager (the SDK is not served by the registry):
// only the members the app calls, over the in-app messages held in memory (none arrive without
// an Iterable server).
package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.List;

public class IterableInAppManager {

    private final List<IterableInAppMessage> messages = new ArrayList<>();

    public synchronized List<IterableInAppMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /** The messages meant for the inbox. */
    public synchronized List<IterableInAppMessage> getInboxMessages() {
        List<IterableInAppMessage> inbox = new ArrayList<>();
        for (IterableInAppMessage message : messages) {
            if (message.isInboxMessage()) {
                inbox.add(message);
            }
        }
        return inbox;
    }

    public synchronized int getUnreadInboxMessagesCount() {
        int count = 0;
        for (IterableInAppMessage message : getInboxMessages()) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void removeMessage(IterableInAppMessage message) {
        messages.remove(message);
    }
}
