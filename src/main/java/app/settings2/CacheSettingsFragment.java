/*
 * Shows how many members, threads and comments are cached, and offers clear-database and
 * clear-image-cache actions, each run through a loader. onCreate looks up the three count
 * preferences and wires the two clear rows. onActivityCreated then sets every count summary to a
 * loading text and starts the count query. finishLoader replaces those summaries with
 * plural-formatted counts on success or with an error text otherwise, while results of the two
 * clear loaders change nothing on screen. The three preference fields are the shared state, and
 * each is null-checked because its key may be missing from the XML.
 */
package app.settings2;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.preference.Preference;

import app.ui.empty.BasePreferenceFragment;

import org.json.JSONObject;

import app.loaders.TaskLoader;
import app.loaders.TypedLoader;

import com.pelnono.analytics.model.OcularContext;

import java.util.Collections;

import app.loading.Loader;
import androidx.loader.app.LoaderManager;

public class CacheSettingsFragment extends BasePreferenceFragment {

    public Preference memberCountPreference;

    public Preference threadCountPreference;

    public Preference commentCountPreference;

    /**
     * Screen-name payload for analytics; getOcularContext serialises this same object, so both
     * report one name.
     */
    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "settings_applicationdata"));
    }

    @Override
    public final OcularContext getOcularContext() {
        return new OcularContext(getOcularEvents().toString());
    }

    /**
     * The rootKey argument makes the preference with that key inside the XML the root of this
     * screen.
     */
    @Override
    public final void addPreferences() {
        setPreferencesFromResource(com.tippingcanoe.hukd.R.xml.preferences_cache, getString(com.tippingcanoe.hukd.R.string.preferences_cache_key));
    }

    @Override
    public final boolean isGridLayout() {
        return false;
    }

    @Override
    public final boolean isLoaderRetainable() {
        return false;
    }

    /**
     * The same three ids are returned whatever the argument is.
     */
    @Override
    public final int[] getLoaderIds(int i) {
        return new int[]{com.tippingcanoe.hukd.R.id.loader_query_database_entry_count, com.tippingcanoe.hukd.R.id.loader_clear_database_data, com.tippingcanoe.hukd.R.id.loader_clear_image_cache};
    }

    @Override
    public final void finishLoader(int i, Loader loader, int resultCode, Bundle bundle) {
        switch (i) {
            // Clearing results are ignored, so the count summaries keep whatever they showed
            // before the clear ran.
            case com.tippingcanoe.hukd.R.id.loader_clear_database_data:
            case com.tippingcanoe.hukd.R.id.loader_clear_image_cache:
                return;
            case com.tippingcanoe.hukd.R.id.loader_query_database_entry_count:
                // Result code 1 is the success case; Bundle.getInt yields 0 for a missing key, so
                // an absent count reads as zero.
                if (resultCode == 1) {
                    Resources resources = getResources();
                    Preference preference = this.memberCountPreference;
                    if (preference != null) {
                        int memberCount = bundle.getInt("arg:member_count");
                        // getQuantityString picks the plural form for the count and fills the
                        // Integer into it; in English, 1 takes the singular form and 5 the plural,
                        // each with the number filled in.
                        preference.setSummary(resources.getQuantityString(com.tippingcanoe.hukd.R.plurals.preferences_cache_entry_count_summary, memberCount, Integer.valueOf(memberCount)));
                    }
                    Preference preference2 = this.threadCountPreference;
                    if (preference2 != null) {
                        int threadCount = bundle.getInt("arg:thread_count");
                        preference2.setSummary(resources.getQuantityString(com.tippingcanoe.hukd.R.plurals.preferences_cache_entry_count_summary, threadCount, Integer.valueOf(threadCount)));
                    }
                    Preference preference3 = this.commentCountPreference;
                    if (preference3 != null) {
                        int commentCount = bundle.getInt("arg:comment_count");
                        preference3.setSummary(resources.getQuantityString(com.tippingcanoe.hukd.R.plurals.preferences_cache_entry_count_summary, commentCount, Integer.valueOf(commentCount)));
                        return;
                    }
                    return;
                }
                // Any other result code puts the same error text on all three rows.
                String errorText = getString(com.tippingcanoe.hukd.R.string.preferences_error);
                Preference preference4 = this.memberCountPreference;
                if (preference4 != null) {
                    preference4.setSummary(errorText);
                }
                Preference preference5 = this.threadCountPreference;
                if (preference5 != null) {
                    preference5.setSummary(errorText);
                }
                Preference preference6 = this.commentCountPreference;
                if (preference6 != null) {
                    preference6.setSummary(errorText);
                    return;
                }
                return;
            // Ids other than the three above are handed to the superclass.
            default:
                super.finishLoader(i, loader, resultCode, bundle);
                throw null;
        }
    }

    @Override
    public final Loader createLoaderById(int i, Bundle bundle) {
        switch (i) {
            case com.tippingcanoe.hukd.R.id.loader_clear_database_data:
                // Both clear actions use TaskLoader and differ only in the trailing int, 3 for the
                // database and 4 for the image cache; the count query uses TypedLoader.
                return new TaskLoader(getContext(), bundle, 3);
            case com.tippingcanoe.hukd.R.id.loader_clear_image_cache:
                return new TaskLoader(getContext(), bundle, 4);
            case com.tippingcanoe.hukd.R.id.loader_query_database_entry_count:
                return new TypedLoader(getContext(), bundle, 3);
            default:
                super.createLoaderById(i, bundle);
                throw null;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireActivity().setTitle(com.tippingcanoe.hukd.R.string.preferences_cache);
        // The loading text is set before the query starts, so the rows do not show empty summaries
        // while waiting.
        String loadingText = getString(com.tippingcanoe.hukd.R.string.preferences_loading);
        Preference preference = this.memberCountPreference;
        if (preference != null) {
            preference.setSummary(loadingText);
        }
        Preference preference2 = this.threadCountPreference;
        if (preference2 != null) {
            preference2.setSummary(loadingText);
        }
        Preference preference3 = this.commentCountPreference;
        if (preference3 != null) {
            preference3.setSummary(loadingText);
        }
        // initLoader with a null bundle reuses a loader already registered under this id instead
        // of creating a new one.
        LoaderManager.getInstance(this).initLoader(com.tippingcanoe.hukd.R.id.loader_query_database_entry_count, null, this.loaderCallbacks);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These lookups must run in onCreate, before onActivityCreated and finishLoader read the
        // fields.
        this.memberCountPreference = findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_cache_user_count_key));
        this.threadCountPreference = findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_cache_thread_count_key));
        this.commentCountPreference = findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_cache_comment_count_key));
        // The image-count row is always hidden; there is no null check here, so its key must exist
        // in the XML.
        findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_cache_image_count_key)).setVisible(false);
        Preference deletePreference = findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_cache_delete_database_key));
        if (deletePreference != null) {
            // Clicking starts the database clear; since initLoader reuses a registered loader,
            // repeat clicks do not create another one. Returning true marks the click as handled.
            deletePreference.setOnPreferenceClickListener(preference -> {
                LoaderManager.getInstance(this).initLoader(com.tippingcanoe.hukd.R.id.loader_clear_database_data, null, this.loaderCallbacks);
                return true;
            });
        }
        Preference clearImagePreference = findPreference(getString(com.tippingcanoe.hukd.R.string.preferences_cache_clear_image_key));
        if (clearImagePreference != null) {
            // Same pattern for the image cache, under its own loader id.
            clearImagePreference.setOnPreferenceClickListener(preference -> {
                LoaderManager.getInstance(this).initLoader(com.tippingcanoe.hukd.R.id.loader_clear_image_cache, null, this.loaderCallbacks);
                return true;
            });
        }
    }
}
