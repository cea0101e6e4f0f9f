/*
 * An immutable record of one user's badge: its progress toward a target, an earned value and a
 * display position. Two records are equal only when all six fields match. hashCode folds the same
 * six fields in declaration order, so equal records hash alike.
 */
package app.entity;

public final class UserBadgeEntity {

    public final long badgeId;
    public final long userId;
    public final int currentProgress;
    public final long earned;
    public final int neededProgress;
    public final int position;

    /**
     * The values are stored as given. Nothing checks that currentProgress stays within
     * neededProgress or that position is non-negative.
     */
    public UserBadgeEntity(long badgeId, long userId, int currentProgress, long earned, int neededProgress, int position) {
        this.badgeId = badgeId;
        this.userId = userId;
        this.currentProgress = currentProgress;
        this.earned = earned;
        this.neededProgress = neededProgress;
        this.position = position;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserBadgeEntity)) {
            return false;
        }
        UserBadgeEntity userBadgeEntity = (UserBadgeEntity)object;
        if (this.badgeId != userBadgeEntity.badgeId) {
            return false;
        }
        if (this.userId != userBadgeEntity.userId) {
            return false;
        }
        if (this.currentProgress != userBadgeEntity.currentProgress) {
            return false;
        }
        if (this.earned != userBadgeEntity.earned) {
            return false;
        }
        if (this.neededProgress != userBadgeEntity.neededProgress) {
            return false;
        }
        return this.position == userBadgeEntity.position;
    }

    @Override
    public int hashCode() {
        // Long fields are folded to 32 bits by XOR of their halves, and int fields are added as
        // they are. For example, badgeId 1, userId 2 and all other fields 0 give (31 + 2) * 31^4 =
        // 30482913.
        return (((((int)(this.badgeId ^ this.badgeId >>> 32) * 31 + (int)(this.userId ^ this.userId >>> 32)) * 31 + this.currentProgress) * 31 + (int)(this.earned ^ this.earned >>> 32)) * 31 + this.neededProgress) * 31 + this.position;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserBadgeEntity(badgeId=");
        stringBuilder.append(this.badgeId);
        stringBuilder.append(", userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", currentProgress=");
        stringBuilder.append(this.currentProgress);
        stringBuilder.append(", earned=");
        stringBuilder.append(this.earned);
        stringBuilder.append(", neededProgress=");
        stringBuilder.append(this.neededProgress);
        stringBuilder.append(", position=");
        stringBuilder.append(this.position);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
