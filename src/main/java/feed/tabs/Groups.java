/*
 * A singleton feed tab that passes "groups" to FeedTab; every Groups instance is equal and hashes
 * to one constant.
 */
package feed.tabs;

import app.parsing.FeedTab;


public final class Groups extends FeedTab {
  public static final Groups INSTANCE = new Groups();

  private Groups() {
    super("groups");
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof Groups;
    }
    return true;
  }

  public int hashCode() {
    return 267276426;
  }

  public String toString() {
    return "Groups";
  }
}
