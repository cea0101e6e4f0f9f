/*
 * Compares two lazy items by looking up each one's key in a KeyIndex and comparing the two indices
 * with ThreadUtils.compareNullable. Kinds 0 to 3 cast both items to Item2, and kind 4 and every
 * other value cast them to MeasuredEntry. Kinds 2 and 3, and any value other than 0 to 4, swap the
 * arguments and so sort by descending index.
 */
package app.compose.state;

import app.measure.MeasuredEntry;
import app.thread.util.ThreadUtils;
import player.KeyIndex;

import java.util.Comparator;

/** Orders lazy items by the index their key maps to; some kinds sort in reverse. */
public final class SortOrderComparator implements Comparator {
    public final int kind;

    public final KeyIndex selector;

    public SortOrderComparator(KeyIndex selector, int kind) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Kinds 0 and 1 behave identically, as do 2 and 3; kind fixes both the element type and
        // the direction, so it must match the list being sorted.
        switch (kind) {
            case 0: return ThreadUtils.compareNullable(
                    this.selector.indexOf(((Item2) a).key),
                    this.selector.indexOf(((Item2) b).key));
            case 1: return ThreadUtils.compareNullable(
                    this.selector.indexOf(((Item2) a).key),
                    this.selector.indexOf(((Item2) b).key));
            // Arguments swapped: the item with the higher key index sorts first.
            case 2: return ThreadUtils.compareNullable(
                    this.selector.indexOf(((Item2) b).key),
                    this.selector.indexOf(((Item2) a).key));
            case 3: return ThreadUtils.compareNullable(
                    this.selector.indexOf(((Item2) b).key),
                    this.selector.indexOf(((Item2) a).key));
            case 4: return ThreadUtils.compareNullable(
                    this.selector.indexOf(((MeasuredEntry) a).key),
                    this.selector.indexOf(((MeasuredEntry) b).key));
            // Every kind other than 0 to 4 lands here and sorts MeasuredEntry items by descending
            // index.
            default: return ThreadUtils.compareNullable(
                    this.selector.indexOf(((MeasuredEntry) b).key),
                    this.selector.indexOf(((MeasuredEntry) a).key));
        }
    }
}
