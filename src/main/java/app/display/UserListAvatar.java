/*
 * ImageTransformation for avatars in user lists, varying only by whether the image is grayed out.
 */
package app.display;

import app.model.ImageTransformation;

public final class UserListAvatar extends ImageTransformation {

    /**
     * The grayed-out flag is the only field compared in equals and hashed, as 1231 when true and
     * 1237 when false.
     */
    public final boolean shouldImageBeGrayedOut;

    public UserListAvatar(final boolean shouldImageBeGrayedOut) {
        this.shouldImageBeGrayedOut = shouldImageBeGrayedOut;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        // Identity returns true first; any other type, or null, returns false before the flag is
        // compared.
        if (this != o) {
            if (!(o instanceof UserListAvatar)) {
                return false;
            }
            final UserListAvatar userListAvatar = (UserListAvatar)o;
            if (this.shouldImageBeGrayedOut != userListAvatar.shouldImageBeGrayedOut) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.shouldImageBeGrayedOut ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "UserListAvatar(shouldImageBeGrayedOut=" + this.shouldImageBeGrayedOut + ")";
    }

}
