/*
 * Base for user-list screens that runs in one of two modes, fixed when the subclass calls the
 * constructor. In mode 0 it hosts a list fragment built from the intent and finds it again by tag
 * after recreation. That fragment also serves as the loader callbacks and backs the refresh menu
 * item. In mode 1 it builds callbacks from this activity's createLoader, onLoaderResult and
 * onLoaderReset. After recreation it reattaches those callbacks to any loaders that still exist.
 * loaderCallbacks is the shared state through which both modes reach their loaders.
 */
package app.thread;

import app.fragment.BaseListFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.tippingcanoe.hukd.R;

import app.ui.editor.DataLoaderCallbacksKt;
import androidx.fragment.app.FragmentTransaction;
import app.loading.Loader;
import app.header.ToolbarActivity;
import kotlin.Unit;
import app.tagged.LoaderManagerCompat;
import app.ui.editor.ActivityHostFragment;
import androidx.loader.app.LoaderManager.LoaderCallbacks;

public abstract class UserListBaseActivity extends ToolbarActivity {

        public final int mode;
        /**
         * In mode 0 this holds the fragment, cast back to BaseListFragment for refresh and menu
         * handling; in mode 1 it holds the built callbacks.
         */
        public LoaderCallbacks loaderCallbacks;

        public UserListBaseActivity(final int mode) {
                super();
                this.mode = mode;
                // Mode 0 hosts a list fragment; mode 1 drives its loaders through its own callbacks.
                switch (mode) {
                        case 1: {
                                // Each lambda returns Unit to fit a Kotlin function type. The
                                // hooks are virtual, so subclass overrides receive the results.
                                this.loaderCallbacks = DataLoaderCallbacksKt.dataLoaderCallbacks(this, this::createLoader, (id, loader, status, data) -> { onLoaderResult(id, loader, status, data); return Unit.INSTANCE; }, (id, loader) -> { onLoaderReset(id, loader); return Unit.INSTANCE; });
                                break;
                        }
                        default: {
                                break;
                        }
                }
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
                switch (this.mode) {
                        case 0: {
                                super.onCreate(savedInstanceState);
                                // A fragment is created only on first launch; after recreation the
                                // fragment manager restores the old one, and adding another would
                                // stack two.
                                if (savedInstanceState == null) {
                                        final BaseListFragment fragment = this.createFragment(this.getIntent());
                                        this.loaderCallbacks = fragment;
                                        // If createFragment returns null, the activity finishes
                                        // and loaderCallbacks stays null.
                                        if (fragment == null) {
                                                this.finish();
                                        }
                                        else {
                                                final FragmentManager fragmentManager = this.getSupportFragmentManager();
                                                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                // This tag is the one used to find the fragment
                                                // after recreation, so getFragmentTag must return
                                                // the same value every time.
                                                transaction.add(R.id.content, (BaseListFragment) this.loaderCallbacks, this.getFragmentTag());
                                                transaction.commit();
                                        }
                                }
                                else {
                                        // findFragmentByTag gives null when no fragment carries
                                        // the tag, which leaves loaderCallbacks null.
                                        this.loaderCallbacks = (BaseListFragment) this.getSupportFragmentManager().findFragmentByTag(this.getFragmentTag());
                                }
                                break;
                        }
                        default: {
                                super.onCreate(savedInstanceState);
                                if (savedInstanceState != null) {
                                        // Reattach the callbacks to loaders that survived the recreation.
                                        final int[] loaderIds = this.getLoaderIds(0);
                                        final LoaderManagerCompat instance = LoaderManagerCompat.getInstance(this);
                                        for (int i = 0; i < loaderIds.length; ++i) {
                                                final int n = loaderIds[i];
                                                if (instance.getLoader(n) != null) {
                                                        instance.initLoader(n, null, this.loaderCallbacks);
                                                }
                                        }
                                }
                                break;
                        }
                }
        }

        @Override
        public boolean onCreateOptionsMenu(final Menu menu) {
                switch (this.mode) {
                        case 0: {
                                // Only mode 0 inflates its own menu; mode 1 shows whatever the
                                // superclass provides.
                                this.getMenuInflater().inflate(R.menu.activity_user_list, menu);
                                return super.onCreateOptionsMenu(menu);
                        }
                        default: {
                                return super.onCreateOptionsMenu(menu);
                        }
                }
        }

        @Override
        public boolean onOptionsItemSelected(final MenuItem item) {
                switch (this.mode) {
                        case 0: {
                                // Refresh reloads the held fragment, and the item still goes on to
                                // super for its own handling.
                                if (item.getItemId() == R.id.menu_refresh) {
                                        ((BaseListFragment) this.loaderCallbacks).reloadData();
                                }
                                return super.onOptionsItemSelected(item);
                        }
                        default: {
                                return super.onOptionsItemSelected(item);
                        }
                }
        }

        @Override
        public boolean onPrepareOptionsMenu(final Menu menu) {
                switch (this.mode) {
                        case 0: {
                                final MenuItem item = menu.findItem(R.id.menu_refresh);
                                if (item != null) {
                                        final ActivityHostFragment fragment = (BaseListFragment) this.loaderCallbacks;
                                        // Refresh is hidden when no fragment is held or its empty
                                        // view is showing: after a null createFragment, the item
                                        // is hidden.
                                        item.setVisible(fragment != null && !fragment.isEmptyViewShown());
                                }
                                return super.onPrepareOptionsMenu(menu);
                        }
                        default: {
                                return super.onPrepareOptionsMenu(menu);
                        }
                }
        }

        /**
         * Returning null makes the mode-0 activity finish instead of showing a list.
         */
        public abstract BaseListFragment createFragment(final Intent p0);

        public abstract String getFragmentTag();

        // The loader members below serve mode 1 only (its subclasses override them); in mode 0 the
        // fragment is the loaders' callbacks, so a mode-0 activity (CommentLikersActivity) has none.
        public int[] getLoaderIds(final int p0) { return new int[0]; }

        public void onLoaderResult(final int p0, final Loader p1, final int p2, final Bundle p3) { }

        public void onLoaderReset(final int p0, final Loader p1) { }

        /**
         * Without an override, a loader request fails with the mode in the message, such as "mode
         * 1 has no loaders of its own".
         */
        public Loader createLoader(final int p0, final Bundle p1) { throw new IllegalStateException("mode " + mode + " has no loaders of its own"); }
}
