/*
 * Immutable key for a claim-code request that holds one thread id. equals and hashCode both
 * delegate to LongId on threadId, so two keys with matching ids are interchangeable in hash-based
 * collections. toString renders the value as ClaimCodeParams(threadId=N).
 */
package app.forum;

import app.ids.LongId;

public final class ClaimCodeParams {
   public final long threadId;

   public ClaimCodeParams(long threadId) {
      this.threadId = threadId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClaimCodeParams)) {
         return false;
      } else {
         ClaimCodeParams that = (ClaimCodeParams)other;
         return LongId.compareValues(this.threadId, that.threadId);
      }
   }

   public int hashCode() {
      return LongId.hashValue(this.threadId);
   }

   public String toString() {
      return "ClaimCodeParams(threadId=" + String.valueOf(this.threadId) + ")";
   }
}
