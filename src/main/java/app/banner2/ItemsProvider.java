/*
 * Contract for any source that hands out its current items as a raw, untyped List.
 */
package app.banner2;

import java.util.List;

public interface ItemsProvider {
    List getItems();
}
