/*
 * Wraps one PushMessage in a final field that the constructor sets once.
 */
package push.notification;

public final class PushMessageHolder {
    public final PushMessage message;

    public PushMessageHolder(PushMessage message) {
        this.message = message;
    }
}
