/*
 * An immutable snapshot of one user's statistics: a user id, eight int counts and two double
 * figures. equals and hashCode both cover all eleven fields, and toString lists them in
 * declaration order. The doubles are compared and hashed through their bit patterns, so equality
 * and hash agree even for NaN and signed zero.
 */
package app.entity;

public final class UserStatisticsEntity {

    public final long userId;
    public final double averageDealTemp;
    public final int commentCount;
    public final int dealCommentCount;
    public final int dealCount;
    public final int discussionCommentCount;
    public final int discussionCount;
    public final int followerCount;
    public final int hottestDealTemp;
    public final int likeCount;
    public final double percentageOfHotDeals;

    /**
     * The arguments are stored in the order given, with no range checks. The double parameters may
     * be NaN or negative.
     */
    public UserStatisticsEntity(long userId, double averageDealTemp, int commentCount, int dealCommentCount, int dealCount, int discussionCommentCount, int discussionCount, int followerCount, int hottestDealTemp, int likeCount, double percentageOfHotDeals) {
        this.userId = userId;
        this.averageDealTemp = averageDealTemp;
        this.commentCount = commentCount;
        this.dealCommentCount = dealCommentCount;
        this.dealCount = dealCount;
        this.discussionCommentCount = discussionCommentCount;
        this.discussionCount = discussionCount;
        this.followerCount = followerCount;
        this.hottestDealTemp = hottestDealTemp;
        this.likeCount = likeCount;
        this.percentageOfHotDeals = percentageOfHotDeals;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserStatisticsEntity)) {
            return false;
        }
        UserStatisticsEntity stats = (UserStatisticsEntity)object;
        if (this.userId != stats.userId) {
            return false;
        }
        // Double.compare treats two NaN values as equal and 0.0 as different from -0.0, unlike the
        // == operator, so equality here matches the bit-based hash below.
        if (Double.compare(this.averageDealTemp, stats.averageDealTemp) != 0) {
            return false;
        }
        if (this.commentCount != stats.commentCount) {
            return false;
        }
        if (this.dealCommentCount != stats.dealCommentCount) {
            return false;
        }
        if (this.dealCount != stats.dealCount) {
            return false;
        }
        if (this.discussionCommentCount != stats.discussionCommentCount) {
            return false;
        }
        if (this.discussionCount != stats.discussionCount) {
            return false;
        }
        if (this.followerCount != stats.followerCount) {
            return false;
        }
        if (this.hottestDealTemp != stats.hottestDealTemp) {
            return false;
        }
        if (this.likeCount != stats.likeCount) {
            return false;
        }
        return Double.compare(this.percentageOfHotDeals, stats.percentageOfHotDeals) == 0;
    }

    @Override
    public int hashCode() {
        // Double.doubleToLongBits turns each double into a long before the same XOR fold used for
        // userId, so values that compare equal under Double.compare hash alike.
        int hash = ((int)(this.userId ^ this.userId >>> 32) * 31 + (int)(Double.doubleToLongBits(this.averageDealTemp) ^ Double.doubleToLongBits(this.averageDealTemp) >>> 32)) * 31 + this.commentCount;
        int dealComments = this.dealCommentCount;
        int deals = this.dealCount;
        int discussionComments = this.discussionCommentCount;
        int discussions = this.discussionCount;
        int followers = this.followerCount;
        int hottest = this.hottestDealTemp;
        int likes = this.likeCount;
        int percentageHash = (int)(Double.doubleToLongBits(this.percentageOfHotDeals) ^ Double.doubleToLongBits(this.percentageOfHotDeals) >>> 32);
        // The remaining counts and the second double continue the 31-multiplier chain in
        // declaration order. Integer overflow simply wraps and is harmless for hashing.
        return (((((((hash * 31 + dealComments) * 31 + deals) * 31 + discussionComments) * 31 + discussions) * 31 + followers) * 31 + hottest) * 31 + likes) * 31 + percentageHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserStatisticsEntity(userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", averageDealTemp=");
        stringBuilder.append(this.averageDealTemp);
        stringBuilder.append(", commentCount=");
        stringBuilder.append(this.commentCount);
        stringBuilder.append(", dealCommentCount=");
        stringBuilder.append(this.dealCommentCount);
        stringBuilder.append(", dealCount=");
        stringBuilder.append(this.dealCount);
        stringBuilder.append(", discussionCommentCount=");
        stringBuilder.append(this.discussionCommentCount);
        stringBuilder.append(", discussionCount=");
        stringBuilder.append(this.discussionCount);
        stringBuilder.append(", followerCount=");
        stringBuilder.append(this.followerCount);
        stringBuilder.append(", hottestDealTemp=");
        stringBuilder.append(this.hottestDealTemp);
        stringBuilder.append(", likeCount=");
        stringBuilder.append(this.likeCount);
        stringBuilder.append(", percentageOfHotDeals=");
        stringBuilder.append(this.percentageOfHotDeals);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
