/*
 * Immutable thread detail action carrying a user id and a banner flag; equality, hashing and text
 * use both.
 */
package app.threaddetail;

/**
 * Navigate to the user profile screen.
 */
public final class StartUserProfileActivity extends ThreadDetailAction {
    public final long userId;
    public final boolean hasProfileUserTypeBanner;

    public StartUserProfileActivity(long userId, boolean hasProfileUserTypeBanner) {
        this.userId = userId;
        this.hasProfileUserTypeBanner = hasProfileUserTypeBanner;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartUserProfileActivity)) {
            return false;
        }
        StartUserProfileActivity other = (StartUserProfileActivity) o;
        // The user id must match before the banner flag is compared.
        long userId = other.userId;
        if (this.userId != userId) {
            return false;
        }
        return hasProfileUserTypeBanner == other.hasProfileUserTypeBanner;
    }

    @Override
    public final int hashCode() {
        long userId = this.userId;
        // Example: userId 1 with the flag true gives 31+1231 = 1262; with false it gives 31+1237 =
        // 1268.
        return (int) (userId ^ userId >>> 32) * 31 + (hasProfileUserTypeBanner ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "StartUserProfileActivity(userId=" + userId + ", hasProfileUserTypeBanner=" + hasProfileUserTypeBanner + ")";
    }
}
