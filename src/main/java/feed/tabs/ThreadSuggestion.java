/*
 * A feed tab for one thread that passes the decimal text of its id to FeedTab, so thread 42 gives
 * "42". Equality and hashing use only threadId, through LongId's helpers, and toString gives
 * ThreadSuggestion(threadId=42).
 */
package feed.tabs;

import app.content.ToStringHelper;

import app.parsing.FeedTab;


import app.ids.LongId;

public final class ThreadSuggestion extends FeedTab {
  public final long threadId;

  public ThreadSuggestion(long threadId) {
    super(String.valueOf(threadId));
    this.threadId = threadId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj instanceof ThreadSuggestion == false) return false;
    long other = ((ThreadSuggestion) obj).threadId;
    if (!LongId.compareValues(threadId, other)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return LongId.hashValue(threadId);
  }

  @Override
  public String toString() {
    return ToStringHelper.concat("ThreadSuggestion(threadId=", String.valueOf(threadId), ")");
  }
}
