/*
 * A singleton feed tab that passes "populars" to FeedTab; every Populars instance is equal and
 * hashes to one constant.
 */
package feed.tabs;

import app.parsing.FeedTab;


public final class Populars extends FeedTab {
  public static final Populars INSTANCE = new Populars();

  private Populars() {
    super("populars");
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof Populars;
    }
    return true;
  }

  public int hashCode() {
    return -679015952;
  }

  public String toString() {
    return "Populars";
  }
}
