/*
 * Groups two snapshot-backed mutable int states, minState and maxState; both fields start null.
 */
package app.compose.state;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class IntStatePair {
    public ParcelableSnapshotMutableIntState minState;
    public ParcelableSnapshotMutableIntState maxState;
}
