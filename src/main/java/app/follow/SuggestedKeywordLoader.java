/*
 * Loader host for keyword subscription requests. It offers ten loader ids,
 * loader_post_suggested_keyword_0 to _9, and each id creates a KeywordSubscriptionTask from the
 * fragment's Context, the request Bundle and the stored dependencies. A finished or reset load
 * frees its id through removeLoaderId. Result codes other than 1 and 2 go to ErrorUtils along with
 * the fragment's ocular context, so the fragment must implement OcularSource or the cast fails.
 * Ids outside the ten are passed to LoaderHostBase.
 */
package app.follow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.OcularSource;
import app.loading.Loader;
import app.loaders.KeywordSubscriptionTask;
import app.postdevice.LegacyPostDeviceDependencies;
import app.ui.actions.ErrorUtils;

import com.tippingcanoe.hukd.R;

public final class SuggestedKeywordLoader extends LoaderHostBase {
    /**
     * Handed to every KeywordSubscriptionTask this host creates.
     */
    public final LegacyPostDeviceDependencies keywordCallback;

    public SuggestedKeywordLoader(Fragment fragment, Bundle bundle, LegacyPostDeviceDependencies keywordCallback) {
        // The Bundle is passed on to LoaderHostBase unchanged.
        super(fragment, bundle);

        this.keywordCallback = keywordCallback;
    }
    
    public SuggestedKeywordLoader(Fragment fragment, LegacyPostDeviceDependencies keywordCallback) {
        // Passes false to LoaderHostBase in place of a Bundle.
        super(fragment, false);

        this.keywordCallback = keywordCallback;
    }

    @Override
    public final void onPostImageLoaded(int id, Loader loader, int resultCode, Bundle b) {
        switch (id) {
            case R.id.loader_post_suggested_keyword_0:
            case R.id.loader_post_suggested_keyword_1:
            case R.id.loader_post_suggested_keyword_2:
            case R.id.loader_post_suggested_keyword_3:
            case R.id.loader_post_suggested_keyword_4:
            case R.id.loader_post_suggested_keyword_5:
            case R.id.loader_post_suggested_keyword_6:
            case R.id.loader_post_suggested_keyword_7:
            case R.id.loader_post_suggested_keyword_8:
            case R.id.loader_post_suggested_keyword_9:
                // The finished subscription's slot is freed (removeLoaderId matches the entry's loader id), as on
                // reset.
                removeLoaderId(id);
                // Codes 1 and 2 count as success and are dropped; any other code, e.g. 0, is
                // reported through ErrorUtils.
                if (resultCode != 1 && resultCode != 2)
                    ErrorUtils.handleFragmentError(fragment, resultCode, b, ((OcularSource) fragment).getOcularContext());
                return;
            default:
                super.onPostImageLoaded(id, loader, resultCode, b);
                throw null;
        }
    }

    @Override
    public final void onPostImageLoaderReset(int id, Loader loader) {
        switch (id) {
            case R.id.loader_post_suggested_keyword_0:
            case R.id.loader_post_suggested_keyword_1:
            case R.id.loader_post_suggested_keyword_2:
            case R.id.loader_post_suggested_keyword_3:
            case R.id.loader_post_suggested_keyword_4:
            case R.id.loader_post_suggested_keyword_5:
            case R.id.loader_post_suggested_keyword_6:
            case R.id.loader_post_suggested_keyword_7:
            case R.id.loader_post_suggested_keyword_8:
            case R.id.loader_post_suggested_keyword_9:
                // A reset frees the id with no error handling.
                removeLoaderId(id);
                return;
            default:
                super.onPostImageLoaderReset(id, loader);
                throw null;
        }
    }

    @Override
    public final Loader onCreatePostImageLoader(int id, Bundle b) {
        switch (id) {
            case R.id.loader_post_suggested_keyword_0:
            case R.id.loader_post_suggested_keyword_1:
            case R.id.loader_post_suggested_keyword_2:
            case R.id.loader_post_suggested_keyword_3:
            case R.id.loader_post_suggested_keyword_4:
            case R.id.loader_post_suggested_keyword_5:
            case R.id.loader_post_suggested_keyword_6:
            case R.id.loader_post_suggested_keyword_7:
            case R.id.loader_post_suggested_keyword_8:
            case R.id.loader_post_suggested_keyword_9:
                // All ten ids build the same task type; only the Bundle given at start tells the
                // requests apart.
                return new KeywordSubscriptionTask(fragment.getContext(), b, keywordCallback);

            default:
                super.onCreatePostImageLoader(id, b);
                throw null;
        }
    }

    @Override
    public final int[] getLoaderIds(int keywordId) {
        return new int[]{R.id.loader_post_suggested_keyword_0,
                         R.id.loader_post_suggested_keyword_1,
                         R.id.loader_post_suggested_keyword_2,
                         R.id.loader_post_suggested_keyword_3,
                         R.id.loader_post_suggested_keyword_4,
                         R.id.loader_post_suggested_keyword_5,
                         R.id.loader_post_suggested_keyword_6,
                         R.id.loader_post_suggested_keyword_7,
                         R.id.loader_post_suggested_keyword_8,
                         R.id.loader_post_suggested_keyword_9};
    }
}
