/*
 * Value pairing a user id with a hasUserTypeBanner flag; two instances are equal only when both
 * match.
 */
package app.threaddetail;

public final class UserBannerKey {
    public final long userId;
    public final boolean hasUserTypeBanner;

    public UserBannerKey(long userId, boolean hasUserTypeBanner) {
        this.userId = userId;
        this.hasUserTypeBanner = hasUserTypeBanner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserBannerKey)) {
            return false;
        }
        UserBannerKey bannerKey = (UserBannerKey) obj;
        if (this.userId != bannerKey.userId) {
            return false;
        }
        return this.hasUserTypeBanner == bannerKey.hasUserTypeBanner;
    }

    @Override
    public final int hashCode() {
        long j = this.userId;
        // Long-style hash of userId times 31 plus Boolean.hashCode of the flag; userId 5 with the
        // flag set gives 5*31+1231 = 1386, and 1392 without it.
        return (((int) (j ^ (j >>> 32))) * 31) + (this.hasUserTypeBanner ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Printed label is DataHolder, the same label ThreadKey prints, so log lines are told
        // apart by their fields.
        StringBuilder sb = new StringBuilder("DataHolder(userId=");
        sb.append(this.userId);
        sb.append(", hasUserTypeBanner=");
        sb.append(this.hasUserTypeBanner);
        sb.append(")");
        return sb.toString();
    }
}
