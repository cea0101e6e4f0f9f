/*
 * Action that carries a thread id and an additional-info id, with equality, hashing and a text
 * form all based on both ids.
 */
package app.threaddetail;


public final class AdditionalInfoLikersArgs extends ThreadDetailAction {
    public final long threadId;
    public final long additionalInfoId;

    public AdditionalInfoLikersArgs(long threadId, long additionalInfoId) {
        this.threadId = threadId;
        this.additionalInfoId = additionalInfoId;
    }

    /**
     * Equal only to another instance of this class whose two ids both match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalInfoLikersArgs)) {
            return false;
        }
        AdditionalInfoLikersArgs startAdditionalInfoLikersActivity = (AdditionalInfoLikersArgs) obj;
        if (this.threadId != startAdditionalInfoLikersActivity.threadId) {
            return false;
        }
        if (this.additionalInfoId == startAdditionalInfoLikersActivity.additionalInfoId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {

        long thread = this.threadId;
        long info = this.additionalInfoId;
        // Folds each long into an int by xoring its high and low halves, then takes 31 times the
        // first plus the second; threadId 1 and additionalInfoId 2 give 31 + 2 = 33.
        return (((int) (thread ^ (thread >>> 32))) * 31) + ((int) ((info >>> 32) ^ info));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartAdditionalInfoLikersActivity(threadId=").append(this.threadId)
                .append(", additionalInfoId=");
        return builder.append(this.additionalInfoId).append(")").toString();
    }
}
