/*
 * Immutable request key that carries only a thread id. equals and hashCode both go through LongId
 * on threadId, so they stay consistent with each other, and toString prints the id in the form
 * PostThreadExpiryUseCaseParams(threadId=N).
 */
package app.forum;

import app.ids.LongId;

public final class PostThreadExpiryUseCaseParams {
   public final long threadId;

   public PostThreadExpiryUseCaseParams(long threadId) {
      this.threadId = threadId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PostThreadExpiryUseCaseParams)) {
         return false;
      } else {
         PostThreadExpiryUseCaseParams that = (PostThreadExpiryUseCaseParams)other;
         return LongId.compareValues(this.threadId, that.threadId);
      }
   }

   public int hashCode() {
      return LongId.hashValue(this.threadId);
   }

   public String toString() {
      return "PostThreadExpiryUseCaseParams(threadId=" + String.valueOf(this.threadId) + ")";
   }
}
