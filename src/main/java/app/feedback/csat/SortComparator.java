/*
 * Provides one Comparator class in which kind picks an ordering for one of many unrelated element
 * types. The orderings include comparisons through ThreadUtils.compareNullable, differences of int
 * fields, three-way comparisons of double scores and view z values, a multi-key order for
 * EditThreadUpdateContinuation, and a descending order of Pair second values. Each branch casts
 * both arguments to its own type, so an instance must only sort lists of the type its kind
 * expects.
 */
package app.feedback.csat;

import android.view.View;
import androidx.appcompat.app.ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0;
import androidx.recyclerview.widget.RecyclerView;
import app.build.BuildType;
import app.comments.CommentStatusParser;
import app.index.IndexedEntry;
import app.notification.SessionSubscription;
import app.recycler.ActivationActionListener;
import app.recycler.EditThreadUpdateContinuation;
import app.status.StatusEntry;
import app.thread.util.ThreadUtils;
import app.view.ViewCache;
import app.view.ViewDepth;
import kotlin.Pair;

import java.util.Comparator;
import java.util.WeakHashMap;

/** Comparator whose ordering is chosen by {@code kind}. */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final SortEntry entry = (SortEntry) o;
                final SortEntry entry2 = (SortEntry) o2;
                // Orders SortEntry objects by their key through ThreadUtils.compareNullable.
                return ThreadUtils.compareNullable(entry.key, entry2.key);
            }
            case 1: {
                final CommentStatusParser commentStatusParser = (CommentStatusParser)o;
                final CommentStatusParser commentStatusParser2 = (CommentStatusParser)o2;
                // Ascending priority; example: priorities 2 and 5 give 2 - 5 = -3, so the first
                // sorts earlier.
                return commentStatusParser.priority - commentStatusParser2.priority;
            }
            case 2: {
                final StatusEntry statusEntry = (StatusEntry)o;
                final StatusEntry statusEntry2 = (StatusEntry)o2;
                return ThreadUtils.compareNullable(statusEntry.value, statusEntry2.value);
            }
            case 3: {
                final int[] array = (int[]) o;
                final int[] array2 = (int[]) o2;
                // Orders int arrays by their first element only; an empty array throws
                // ArrayIndexOutOfBoundsException.
                return array[0] - array2[0];
            }
            case 4: {
                final BuildType buildType = (BuildType)o;
                final BuildType buildType2 = (BuildType)o2;
                return buildType.rank - buildType2.rank;
            }
            case 5: {
                final SessionSubscription baseMonetizationAccount = (SessionSubscription)o;
                final SessionSubscription baseMonetizationAccount2 = (SessionSubscription)o2;
                final double g = baseMonetizationAccount.score;
                final double g2 = baseMonetizationAccount2.score;
                int n;
                // Three-way comparison of score; a NaN score fails both tests and yields 1
                // whichever side it is on.
                if (g < g2) {
                    n = -1;
                }
                else if (g == g2) {
                    n = 0;
                }
                else {
                    n = 1;
                }
                return n;
            }
            case 6: {
                final View view = (View)o;
                final View view2 = (View)o2;
                // Orders views top to bottom by their top coordinate.
                return view.getTop() - view2.getTop();
            }
            case 7: {
                final IndexedEntry indexedEntry = (IndexedEntry)o;
                final IndexedEntry indexedEntry2 = (IndexedEntry)o2;
                return indexedEntry.index - indexedEntry2.index;
            }
            case 8: {
                ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(o);
                ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0.m(o2);
                throw null;
            }
            case 9: {
                final View view3 = (View)o;
                final View view4 = (View)o2;
                final WeakHashMap cache = ViewCache.cache;
                final float m3 = ViewDepth.getZ(view3);
                final float m4 = ViewDepth.getZ(view4);
                int n2;
                // Reversed: the view with the higher z value sorts first.
                if (m3 > m4) {
                    n2 = -1;
                }
                else if (m3 < m4) {
                    n2 = 1;
                }
                else {
                    n2 = 0;
                }
                return n2;
            }
            case 10: {
                final ActivationActionListener activationActionListener = (ActivationActionListener)o;
                final ActivationActionListener activationActionListener2 = (ActivationActionListener)o2;
                // Ascending index; example: indices 4 and 1 give 3, so the second sorts first.
                return activationActionListener.index - activationActionListener2.index;
            }
            case 11: {
                final EditThreadUpdateContinuation realmComment = (EditThreadUpdateContinuation)o;
                final EditThreadUpdateContinuation realmComment2 = (EditThreadUpdateContinuation)o2;
                final RecyclerView d = realmComment.view;
                // First key: an entry whose view is null sorts after an entry that has one.
                final boolean b = d == null;
                final RecyclerView d2 = realmComment2.view;
                final boolean b2 = d2 == null;
                int n3;
                if (b != b2) {
                    n3 = (n3 = ((d == null) ? 1 : -1));
                }
                else {
                    // Then entries with immediate true sort first. With equal flags, higher
                    // viewVelocity sorts first, then smaller distanceToItem. Example: velocities 3
                    // and 7 give 7 - 3 = 4, which puts the second entry first.
                    final boolean a2 = realmComment.immediate;
                    if (a2 == realmComment2.immediate) {
                        final int b3 = realmComment2.viewVelocity - realmComment.viewVelocity;
                        if ((n3 = b3) == 0) {
                            final int n4 = realmComment.distanceToItem - realmComment2.distanceToItem;
                            if ((n3 = n4) == 0) {
                                n3 = 0;
                            }
                        }
                    }
                    else if (a2) {
                        n3 = -1;
                    }
                    else {
                        n3 = 1;
                    }
                }
                return n3;
            }
            default: {
                // Arguments swapped, so Pairs sort by descending second value; each second value
                // must be Comparable, or the cast throws.
                return ThreadUtils.compareNullable((Comparable)((Pair)o2).getSecond(), (Comparable)((Pair)o).getSecond());
            }
        }
    }
}
