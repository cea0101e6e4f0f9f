/*
 * Proto enum of push event kinds; getNumber returns each constant's fixed code, from 0 to 2, with
 * UNKNOWN_EVENT as 0.
 */
package push.notification;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum EventType implements ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    EventType(int code) {
        this.code = code;
    }

    @Override
    public final int getNumber() {
        return this.code;
    }
}
