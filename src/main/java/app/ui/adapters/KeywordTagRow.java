package app.ui.adapters;

import activity.preview.PreviewRowHolder;
import app.feed.viewholder.BaseTagViewHolder;
import app.feed.viewholder.KeywordTagViewHolder;
import app.fragment.KeywordAlertsFragment;
import app.ui.delegate.ClickDispatcher;
import drawables.DrawableUtils;
import app.common.navigation.ThemeColors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

/**
 * Binds keyword tag rows; the plus icon is tinted once with the theme's disabled colour.
 */
public final class KeywordTagRow extends PreviewRowHolder {
    public final Drawable plusIcon;

    public KeywordTagRow(Context context, KeywordAlertsFragment fetch) {
        super(fetch);
        final Drawable plusIcon = DrawableUtils.getDrawable(context, R.drawable.ic_plus);
        this.plusIcon = plusIcon;
        DrawableUtils.tint(plusIcon, ThemeColors.resolve(new ContextThemeWrapper(context, R.style.Theme_Pepper), R.attr.colorDisabled), true);
    }

    @Override
    public final BaseTagViewHolder newHolder(RecyclerView parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keyword_tag, parent, false);
        // When selected is set the tag layout loses its side margins so tags sit flush with the
        // parent.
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
     * The column getters map base-class roles to keyword columns; the names differ from the roles,
     * so change them only together with the cursor's columns.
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
        return new ClickDispatcher(this, 17);
    }
}
