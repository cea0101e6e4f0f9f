/*
 * Stateless ImageTransformation singleton reached through INSTANCE; every instance equals every
 * other, and hashCode returns a fixed constant to match.
 */
package app.display;

import app.model.ImageTransformation;

public final class UserDetailAvatar extends ImageTransformation {

    public static final UserDetailAvatar INSTANCE;

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof UserDetailAvatar)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1652443815;
    }

    @Override
    public final String toString() {
        return "UserDetailAvatar";
    }

    static {
        INSTANCE = new UserDetailAvatar();
    }
}
