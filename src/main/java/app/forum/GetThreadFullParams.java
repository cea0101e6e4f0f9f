/*
 * Immutable request key for loading a full thread: a thread id plus two flags. All three fields
 * take part in equals and hashCode, so keys that differ only in a flag are distinct.
 */
package app.forum;

import app.ids.LongId;

public final class GetThreadFullParams {
   public final long threadId;
   public final boolean markAsSeen;
   public final boolean askForHistoryItem;

   public GetThreadFullParams(long threadId, boolean markAsSeen, boolean askForHistoryItem) {
      this.threadId = threadId;
      this.markAsSeen = markAsSeen;
      this.askForHistoryItem = askForHistoryItem;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GetThreadFullParams)) {
         return false;
      } else {
         GetThreadFullParams that = (GetThreadFullParams)other;
         // The fields are checked in declaration order, and the first mismatch returns false.
         if (!LongId.compareValues(this.threadId, that.threadId)) {
            return false;
         } else if (this.markAsSeen != that.markAsSeen) {
            return false;
         } else {
            return this.askForHistoryItem == that.askForHistoryItem;
         }
      }
   }

   public int hashCode() {
      int result = LongId.hashValue(this.threadId);
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example, a
      // thread hash of 1 with markAsSeen true and askForHistoryItem false gives
      // (1*31+1231)*31+1237 = 40359.
      result = result * 31 + (this.markAsSeen ? 1231 : 1237);
      return result * 31 + (this.askForHistoryItem ? 1231 : 1237);
   }

   public String toString() {
      return new StringBuilder("GetThreadFullParams(threadId=").append(String.valueOf(this.threadId)).append(", markAsSeen=").append(this.markAsSeen).append(", askForHistoryItem=").append(this.askForHistoryItem).append(")").toString();
   }
}
