/*
 * Immutable wrapper for one long user id, compared and hashed by that id only.
 */
package app.userprofile;

public final class UserIdWrapper {

    public final long userId;

    public UserIdWrapper(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        // A UserIdValue with the same id does not count as equal here.
        if (object instanceof UserIdWrapper) {
            return userId == ((UserIdWrapper) object).userId;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return (int) (userId ^ (userId >>> 32));
    }

    @Override
    public String toString() {
        return "DataHolder(authenticatedUserId=" + userId + ")";
    }
}
