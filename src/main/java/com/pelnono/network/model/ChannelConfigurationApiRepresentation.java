/*
 * Immutable pair of channel flags that Moshi's generated adapter builds through the constructor
 * from the JSON keys "mobile_push" and "email". equals, hashCode and toString all read both flags,
 * so two instances with the same flags compare equal and hash alike.
 */
package com.pelnono.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ChannelConfigurationApiRepresentation {
    public final boolean isMobilePushEnabled;
    public final boolean isEmailEnabled;

    public ChannelConfigurationApiRepresentation(@Json(name = "mobile_push") boolean isMobilePushEnabled, @Json(name = "email") boolean isEmailEnabled) {
        this.isMobilePushEnabled = isMobilePushEnabled;
        this.isEmailEnabled = isEmailEnabled;
    }

    /**
     * Uses the same 1231/1237 values as Boolean.hashCode, combined with a 31 multiplier, so both
     * flags true gives 1231*31+1231 = 39392.
     */
    @Override
    public final int hashCode() {
        return (isMobilePushEnabled ? 1231 : 1237) * 31 + (isEmailEnabled ? 1231 : 1237);
    }

    /**
     * Builds a new instance from the arguments alone and never reads this instance's own flags.
     */
    public final ChannelConfigurationApiRepresentation copy(@Json(name = "mobile_push") boolean isMobilePushEnabled,
            @Json(name = "email") boolean isEmailEnabled) {
        return new ChannelConfigurationApiRepresentation(isMobilePushEnabled, isEmailEnabled);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelConfigurationApiRepresentation)) {
            return false;
        }
        ChannelConfigurationApiRepresentation representation = (ChannelConfigurationApiRepresentation) o;
        boolean otherMobilePushEnabled = representation.isMobilePushEnabled;
        if (this.isMobilePushEnabled != otherMobilePushEnabled) {
            return false;
        }
        return isEmailEnabled == representation.isEmailEnabled;
    }

    @Override
    public final String toString() {
        return "ChannelConfigurationApiRepresentation(isMobilePushEnabled=" + isMobilePushEnabled + ", isEmailEnabled=" + isEmailEnabled + ")";
    }
}
