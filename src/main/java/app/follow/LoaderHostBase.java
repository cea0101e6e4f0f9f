/*
 * Base for list delegates that run work through the loaders of a fragment. It keeps loaderIds, a
 * map from an int key to the loader id that key occupies, and a flag that says whether an undo
 * snackbar may be shown. Subclasses add and drop entries as loads start and finish, and
 * removeLoaderId drops an entry by its loader id when that loader resets.
 */
package app.follow;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import app.delegate.ListDelegate;

import app.tagged.LoaderManagerCompat;

public abstract class LoaderHostBase extends ListDelegate {

    public final androidx.fragment.app.Fragment fragment;
    public final SparseArrayCompat<Integer> loaderIds;
    public final boolean showUndoSnackbar;

    public LoaderHostBase(androidx.fragment.app.Fragment fragment, boolean showUndoSnackbar) {
        super();
        // Sized for ten entries up front.
        this.loaderIds = new SparseArrayCompat<>(10);
        this.fragment = fragment;
        this.showUndoSnackbar = showUndoSnackbar;
    }

    public LoaderHostBase(androidx.fragment.app.Fragment fragment, Bundle bundle) {
        // Restores the flag from saved state under state:show_undo_snackbar, and leaves it off
        // when the key is missing.
        this(fragment, bundle.getBoolean("state:show_undo_snackbar", false));
    }

    @Override
    public final LoaderManagerCompat getLoaderManager() {
        androidx.fragment.app.Fragment fragment = this.fragment;
        // getClass is called only so that a null fragment fails here with a NullPointerException.
        fragment.getClass();
        return LoaderManagerCompat.of(fragment);
    }

    // Marks the entry that points at the given loader id as deleted.
    public final void removeLoaderId(int loaderId) {
        // The scan keeps the last matching index, so if several keys map to the same loader id,
        // only the last one is removed; with no match nothing changes.
        int index = -1;
        for (int i = 0; i < this.loaderIds.size(); i++) {
            SparseArrayCompat<Integer> intMap = this.loaderIds;
            Integer num = intMap.get(intMap.keyAt(i));
            if (num != null && num.intValue() == loaderId) {
                index = i;
            }
        }
        if (index > -1) {
            // SparseArrayCompat.removeAt (R8 inlined it: the entry marked deleted, the map flagged for compaction).
            this.loaderIds.removeAt(index);
        }
    }

}
