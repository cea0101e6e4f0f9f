/*
 * An immutable record of one badge's order in a user's top badges. Equality and hash use badgeId,
 * userId and order.
 */
package app.entity;

public final class UserTopBadgeEntity {

    public final long badgeId;
    public final long userId;
    public final long order;

    /**
     * order is a long here, unlike the int position in UserBadgeEntity, and it is stored as given.
     */
    public UserTopBadgeEntity(long badgeId, long userId, long order) {
        this.badgeId = badgeId;
        this.userId = userId;
        this.order = order;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserTopBadgeEntity)) {
            return false;
        }
        UserTopBadgeEntity entity = (UserTopBadgeEntity)object;
        if (this.badgeId != entity.badgeId) {
            return false;
        }
        if (this.userId != entity.userId) {
            return false;
        }
        return this.order == entity.order;
    }

    @Override
    public int hashCode() {
        // All three longs are folded by XOR of their halves. For example, badgeId 1, userId 1 and
        // order 2 give (31 + 1) * 31 + 2 = 994.
        return ((int)(this.badgeId ^ this.badgeId >>> 32) * 31 + (int)(this.userId ^ this.userId >>> 32)) * 31 + (int)(this.order ^ this.order >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserTopBadgeEntity(badgeId=");
        stringBuilder.append(this.badgeId);
        stringBuilder.append(", userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", order=");
        stringBuilder.append(this.order);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
