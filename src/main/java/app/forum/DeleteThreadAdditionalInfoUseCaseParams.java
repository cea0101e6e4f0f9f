/*
 * Immutable request key naming one additional-info entry within a thread. Equality needs both ids
 * to match, and the hash mixes both ids, keeping the two methods consistent.
 */
package app.forum;

import app.ids.LongId;

public final class DeleteThreadAdditionalInfoUseCaseParams {
   public final long threadId;
   public final long additionalInfoId;

   public DeleteThreadAdditionalInfoUseCaseParams(long threadId, long additionalInfoId) {
      this.threadId = threadId;
      this.additionalInfoId = additionalInfoId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteThreadAdditionalInfoUseCaseParams)) {
         return false;
      } else {
         DeleteThreadAdditionalInfoUseCaseParams that = (DeleteThreadAdditionalInfoUseCaseParams)other;
         // threadId is compared through LongId first; additionalInfoId is compared with == only
         // when that check passes.
         if (!LongId.compareValues(this.threadId, that.threadId)) {
            return false;
         } else {
            return this.additionalInfoId == that.additionalInfoId;
         }
      }
   }

   public int hashCode() {
      // The hash is the LongId hash of threadId times 31 plus Long.hashCode(additionalInfoId). For
      // example, a thread hash of 7 and an id of 2 give 7*31+2 = 219.
      int threadHash = LongId.hashValue(this.threadId);
      return threadHash * 31 + Long.hashCode(this.additionalInfoId);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("DeleteThreadAdditionalInfoUseCaseParams(threadId=").append(String.valueOf(this.threadId)).append(", additionalInfoId=");
      return builder.append(this.additionalInfoId).append(")").toString();
   }
}
