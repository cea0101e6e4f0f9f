/*
 * Frame holding the smiley grid and an empty-state text. After inflation it finds both child views
 * and listens for pre-draw on the list. At the first pre-draw with a nonzero width it sets a grid
 * layout whose column count comes from dimension resources, then stops listening. setSmileyManager
 * stores the manager and, when an adapter already exists, gives it the manager and its smiley
 * names.
 */
package com.pelnono.apps.android.widget;

import app.adapters.SmileyListener;
import app.adapters.SmileyAdapter;

import listeners.OnSmileySelectedListener;

import app.richcontent.SmileyManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

public class SmileysContainerView extends FrameLayout implements ViewTreeObserver.OnPreDrawListener, SmileyListener {

    public TextView emptyView;
    public SmileyAdapter smileyAdapter;
    public RecyclerView smileysList;
    public OnSmileySelectedListener smileySelectedListener;
    public SmileyManager smileyManager;

    public SmileysContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain these ids; the list is used right away without a null
        // check.
        this.smileysList = this.findViewById(R.id.smileys_list);
        this.emptyView = this.findViewById(R.id.smileys_empty);
        // The column count needs a real width, which is known only after layout, hence the wait
        // for pre-draw.
        this.smileysList.getViewTreeObserver().addOnPreDrawListener(this);
        this.smileysList.setHasFixedSize(true);
    }

    @Override
    public final boolean onPreDraw() {
        int width = this.smileysList.getWidth();
        // Before layout the width is 0, so the listener stays and tries again on the next
        // pre-draw.
        if (width > 0) {

            // Removed at once so the columns are computed only once; later width changes do not
            // recompute them.
            this.smileysList.getViewTreeObserver().removeOnPreDrawListener(this);

            RecyclerView list = this.smileysList;
            // Columns come from the inner width divided by item width; for example, with a width
            // of 1080, padding 24 and item width 96, this gives 10 columns. A narrow list still gets
            // one column.
            list.setLayoutManager(
                new GridLayoutManager(
                    this.getContext(),
                    Math.max(1, (width - this.getResources().getDimensionPixelSize(R.dimen.smileys_list_padding) * 2)
                        / this.getResources().getDimensionPixelSize(R.dimen.smileys_item_width)))
            );
        }

        // Returns true in both cases so the current frame is always drawn.
        return true;
    }

    public void setOnSmileySelectedListener(OnSmileySelectedListener listener) {
        this.smileySelectedListener = listener;
    }

    public void setSmileyManager(SmileyManager manager) {
        this.smileyManager = manager;
        // Without an adapter only the manager is stored; nothing is refreshed.
        if (this.smileyAdapter != null) {
            this.smileyAdapter.smileyProvider = manager;
            this.smileyAdapter.smileyNames = manager.getSmileyNames();
            // The whole list is redrawn because the name list is replaced wholesale.
            this.smileyAdapter.notifyDataSetChanged();
        }
    }
}
