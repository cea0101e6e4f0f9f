/*
 * A singleton feed tab that passes "subscribed" to FeedTab; every Subscribed instance is equal and
 * hashes to one constant.
 */
package feed.tabs;

import app.parsing.FeedTab;


public final class Subscribed extends FeedTab {
  public static final Subscribed INSTANCE = new Subscribed();

  private Subscribed() {
    super("subscribed");
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof Subscribed;
    }
    return true;
  }

  public int hashCode() {
    return 1104541712;
  }

  public String toString() {
    return "Subscribed";
  }
}
