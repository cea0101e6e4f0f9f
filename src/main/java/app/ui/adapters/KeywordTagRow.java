/*
 * Supplies suggested keyword tags for a keyword-alerts screen. The constructor tints a plus icon,
 * newHolder inflates a tag view, four getters name cursor columns, and the click listener either
 * subscribes to the tapped keyword or sends a signed-out user to sign-up. The listener reaches its
 * fragment through the inherited item field and its data through the tapped view's tag, which must
 * be a KeywordTagViewHolder. Each subscribe runs as a loader whose id is remembered per keyword
 * hash in SuggestedKeywordLoader.loaderIds, so repeated taps reuse the same loader.
 */
package app.ui.adapters;

import activity.preview.PreviewRowHolder;
import app.feed.viewholder.BaseTagViewHolder;
import app.feed.viewholder.KeywordTagViewHolder;
import app.fragment.KeywordAlertsFragment;
import app.follow.SuggestedKeywordLoader;
import app.model.Authenticated;
import app.tagged.LoaderManagerCompat;
import com.pelnono.analytics.model.OcularContext;
import com.pelnono.presentation.mssu.MssuActivity;
import org.json.JSONException;
import org.json.JSONObject;
import reporting.ErrorReporter;
import drawables.DrawableUtils;
import app.common.navigation.ThemeColors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

public final class KeywordTagRow extends PreviewRowHolder {
    public final Drawable plusIcon;

    public KeywordTagRow(Context context, KeywordAlertsFragment fetch) {
        super(fetch);
        final Drawable plusIcon = DrawableUtils.getDrawable(context, R.drawable.ic_plus);
        this.plusIcon = plusIcon;
        // The attribute is resolved against a wrapper using Theme_Pepper, so the disabled color
        // comes from that theme rather than from whatever theme the given context carries.
        DrawableUtils.tint(plusIcon, ThemeColors.resolve(new ContextThemeWrapper(context, R.style.Theme_Pepper), R.attr.colorDisabled), true);
    }

    @Override
    public final BaseTagViewHolder newHolder(RecyclerView parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keyword_tag, parent, false);
        // The inherited selected flag removes the tag's left and right margins. The params are set
        // back on the view so the change takes effect.
        if (selected) {
            final View tagLayout = view.findViewById(R.id.tag_layout);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            tagLayout.setLayoutParams(layoutParams);
        }
        return new KeywordTagViewHolder(view);
    }

    /**
     * The returned strings must match the cursor's column names exactly. The role each column
     * fills is fixed here: for example, the id role reads keywords_temperature and the title role
     * reads keywords_hash.
     */
    @Override
    public final String getExpiredColumn() {
        return "keywords_instant_email";
    }

    @Override
    public final String getIdColumn() {
        return "keywords_temperature";
    }

    @Override
    public final String getSubtitleColumn() {
        return "keywords_label";
    }

    @Override
    public final String getTitleColumn() {
        return "keywords_hash";
    }

    @Override
    public final View.OnClickListener getClickListener() {
        // ClickDispatcher kind 17 (R8 merge) in place: a popular / group keyword's tap subscribes to it through one of the
        // fragment's ten suggested-keyword loader slots; signed out, it opens the sign-up flow. The slots are keyed by the
        // keyword hash (this version's rows carry no keyword id), so a second tap restarts the keyword's own loader.
        return v -> {
            KeywordAlertsFragment fragment = (KeywordAlertsFragment) item;
            KeywordTagViewHolder viewHolder = (KeywordTagViewHolder) v.getTag();
            // The fragment's analytics object is edited in place, and its string form becomes the
            // OcularContext passed on, so the fields added here travel with the request or the
            // sign-up launch.
            JSONObject analytics = fragment.getOcularEvents();
            try {
                // A missing subscription type is reported but does not block the subscribe flow.
                if (!TextUtils.isEmpty(viewHolder.tagName)) {
                    analytics.put("subscription_type", viewHolder.tagName);
                } else {
                    ErrorReporter.report(new IllegalStateException("onSuggestedKeywordTagClick() viewHolder.subscriptionType is NULL."));
                }
                if (fragment.authState.getAuthState() instanceof Authenticated) {
                    SuggestedKeywordLoader keywordLoader = fragment.undoHelper;
                    // Slots are keyed by the hash string's hashCode. A lookup result of -1 means
                    // no loader has been started for this keyword yet.
                    int key = viewHolder.tagValue.hashCode();
                    int loaderId = keywordLoader.loaderIds.get(key, -1);
                    LoaderManagerCompat loaderManager = keywordLoader.getLoaderManager();
                    if (loaderId == -1) {
                        // A first tap packs the hash, label, temperature, instant-email flag and
                        // analytics context into the loader arguments. A repeat tap restarts the
                        // known loader with null arguments instead.
                        Bundle args = new Bundle(5);
                        args.putString("arg:keyword_hash", viewHolder.tagValue);
                        args.putString("arg:keyword", viewHolder.tagLabel);
                        args.putInt("arg:temperature", viewHolder.tagCount);
                        args.putBoolean("arg:instant_email", viewHolder.tagSelected);
                        args.putParcelable("arg:ocular_context", new OcularContext(analytics.toString()));
                        // The first slot not in use; with all ten busy the tap is dropped.
                        for (int freeId : keywordLoader.getLoaderIds(0)) {
                            // A slot whose getLoader returns null is free. The first free slot is
                            // taken and recorded for the key, and the loop stops there.
                            if (loaderManager.getLoader(freeId) == null) {
                                loaderManager.restartLoader(freeId, args, keywordLoader.callbacks);
                                keywordLoader.loaderIds.put(key, freeId);
                                break;
                            }
                        }
                    } else {
                        loaderManager.restartLoader(loaderId, null, keywordLoader.callbacks);
                    }
                } else {
                    analytics.put("action", "keyword_alert_subscribing");
                    MssuActivity.launch(fragment.requireActivity(), new OcularContext(analytics.toString()));
                }
            } catch (JSONException e) {
                // JSONObject.put declares JSONException, so it is rethrown unchecked to fit the
                // OnClickListener signature.
                throw new IllegalStateException(e);
            }
        };
    }
}
