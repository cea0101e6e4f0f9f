/*
 * Lays out a keyword alerts screen in one RecyclerView over three cursors. Positions 0 and 1 hold
 * a new-keyword button row and an alerts header. Then come subscribed keywords, popular keywords,
 * a no-results tag when both lists are empty, and a groups header. Last come the main cursor's
 * rows, or a trailing no-results tag when it is empty. updateCounts turns the cursor sizes into
 * section offsets, and getViewTypeForPosition, bindRowViewHolder and getItemIdForPosition subtract
 * those offsets to reach a cursor row. Main cursor rows reuse the popular keyword holder and
 * binder. Offsets change only when updateCounts runs, which swapCursor calls.
 */
package app.adapters;

import list.ListDelegate;

import drawables.DrawableUtils;

import app.feed.viewholder.HeaderViewHolder;
import app.feed.viewholder.KeywordTagViewHolder;
import app.feed.viewholder.MultiPurposeCardViewHolder;
import app.feed.viewholder.NewKeywordViewHolder;
import app.feed.viewholder.PlaceholderViewHolder;
import app.feed.viewholder.TagViewHolder;
import app.feed.viewholder.TutorialCardItem;

import app.fragment.KeywordAlertsFragment;

import app.threaddetail2.DateFormatterFactory;

import app.ids.IdProvider;

import app.model.Authenticated;

import app.ui.adapters.KeywordFilterState;
import app.ui.adapters.KeywordTagAdapter;
import app.ui.adapters.KeywordTagRow;
import app.ui.adapters.MediaSessionShim;

import app.ui.cursor.CursorRecyclerAdapter;

import com.pelnono.apps.android.app.activity.EditKeywordActivity;
import com.pelnono.analytics.model.OcularContext;
import com.pelnono.presentation.mssu.MssuActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeywordsAdapter extends CursorRecyclerAdapter {

    /**
     * Each adapter instance draws four seeds, one per id family. getItemIdForPosition pairs a seed
     * with a per-section index, so the same index in two sections reaches the mapper with
     * different seeds.
     */
    public final int headerStableId = IdProvider.nextSeed();
    public final int subscribedStableId = IdProvider.nextSeed();
    public final int popularStableId = IdProvider.nextSeed();
    public final int noResultsStableId = IdProvider.nextSeed();

    /**
     * Holds the click listener (the fragment) and whether the tutorial card is shown under the
     * new-keyword input. It also keeps the card's top margin and the card item, which is created
     * lazily.
     */
    public final KeywordFilterState newKeywordState;
    public final MediaSessionShim keywordAlertsHeaderBinder;
    public final KeywordTagAdapter subscribedBinder;
    public final KeywordTagRow popularBinder;
    public final MediaSessionShim groupsHeaderBinder;
    public final DateFormatterFactory noResultsViewPool;

    /**
     * Section layout derived by updateCounts. A position of -1 marks an absent row, which
     * getViewTypeForPosition never matches because position minus -1 is at least 1.
     */
    public int subscribedOffset;
    public int subscribedCount;
    public int popularOffset;
    public int popularCount;
    public int noResultsPosition;
    public int groupsHeaderPosition;
    public int trailingNoResultsPosition;
    public int itemsOffset;
    /**
     * These keyword cursors are assigned from outside; the offsets follow them only after
     * updateCounts runs. computeItemCount reports zero rows until both of these and the main
     * cursor are non-null.
     */
    public Cursor subscribedCursor;
    public Cursor popularCursor;

    /**
     * The fragment serves as listener for the new-keyword row and for both keyword binders.
     * extraRowEnabled decides whether the tutorial card is attached beneath the new-keyword input,
     * with its top margin read from a dimension resource.
     */
    public KeywordsAdapter(Context context, KeywordAlertsFragment fragment, boolean extraRowEnabled) {
        Resources resources = context.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.row_keywords_new_keyword_text_input_layout_margin_bottom);
        KeywordFilterState keywordFilterState = new KeywordFilterState();
        keywordFilterState.listener = fragment;
        keywordFilterState.extraRowEnabled = extraRowEnabled;
        keywordFilterState.extraRowTopMargin = dimensionPixelSize;
        this.newKeywordState = keywordFilterState;
        keywordAlertsHeaderBinder = new MediaSessionShim();
        subscribedBinder = new KeywordTagAdapter(fragment);
        popularBinder = new KeywordTagRow(context, fragment);
        groupsHeaderBinder = new MediaSessionShim();
        noResultsViewPool = new DateFormatterFactory(16);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(RecyclerView recyclerView) {
        // Main cursor rows are built by the popular keyword binder, so they share its holder type
        // and are bound through bindPopularKeyword.
        return (KeywordTagViewHolder) popularBinder.createRowHolder(recyclerView);
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        // Swapping in the current cursor does nothing and returns null, skipping the recount and
        // refresh. Otherwise the previous cursor is returned to the caller and is not closed here.
        if (cursor == this.cursor) {
            return null;
        }
        Cursor cursor2 = this.cursor;
        this.cursor = cursor;
        // Counts are refreshed before notifyDataSetChanged, because the rebind that follows reads
        // view types and ids from these offsets.
        updateCounts();
        notifyDataSetChanged();
        return cursor2;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView, int viewType) {
        Context context = recyclerView.getContext();
        switch (viewType) {
            case R.id.view_type_popular_keyword:
                return (KeywordTagViewHolder) popularBinder.createRowHolder(recyclerView);
            case R.id.view_type_subscribed_keyword:
                return (TagViewHolder) subscribedBinder.createRowHolder(recyclerView);
            case R.id.view_type_keyword_alerts_header:
                keywordAlertsHeaderBinder.getClass();
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.row_keywords_header, recyclerView, false));
            case R.id.view_type_new_keyword_button:
                KeywordFilterState keywordFilterState = newKeywordState;
                keywordFilterState.getClass();
                View inflate = LayoutInflater.from(context).inflate(R.layout.row_keywords_new_keyword, recyclerView, false);
                NewKeywordViewHolder newKeywordViewHolder = new NewKeywordViewHolder(inflate);
                TextView editText = newKeywordViewHolder.keywordText;
                // TYPE_NULL keeps the soft keyboard from opening, so the field acts as a tap
                // target rather than a text input. The holder is stored as its tag.
                editText.setInputType(InputType.TYPE_NULL);
                editText.setTag(newKeywordViewHolder);
                editText.setOnClickListener(v -> {
                    KeywordAlertsFragment fragment = (KeywordAlertsFragment) keywordFilterState.listener;
                    // Signed-in users go straight to keyword creation; everyone else is sent to the sign-up
                    // screen with analytics tagged for keyword alert subscribing.
                    if (fragment.authState.getAuthState() instanceof Authenticated) {
                        fragment.startActivityForResult(new Intent(fragment.getContext(), EditKeywordActivity.class), 49752, null);
                    } else {
                        JSONObject analytics = fragment.getOcularEvents();
                        try {
                            analytics.put("subscription_type", "custom");
                            analytics.put("action", "keyword_alert_subscribing");
                        } catch (JSONException e) {
                            // A failing put is rethrown unchecked, so the click fails instead of
                            // launching sign-up with partial analytics.
                            throw new IllegalStateException(e);
                        }
                        MssuActivity.launch(fragment.requireActivity(), new OcularContext(analytics.toString()));
                    }
                });
                return newKeywordViewHolder;
            case R.id.view_type_groups_header:
                groupsHeaderBinder.getClass();
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.row_keywords_header, recyclerView, false));
            case R.id.view_type_no_results_tag:
                noResultsViewPool.getClass();
                return new PlaceholderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_no_results, recyclerView, false));
            default:
                // Any other view type, including the main cursor item type, is created by the
                // superclass.
                return super.createViewHolder(recyclerView, viewType);
        }
    }

    @Override
    public final void bindRowViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case R.id.view_type_groups_header:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                groupsHeaderBinder.getClass();
                headerViewHolder.headerTitle.setText(R.string.keywords_groups_header);
                return;
            case R.id.view_type_keyword_alerts_header:
                HeaderViewHolder headerViewHolder2 = (HeaderViewHolder) holder;
                keywordAlertsHeaderBinder.getClass();
                headerViewHolder2.headerTitle.setText(R.string.keywords_keyword_alerts_header);
                return;
            case R.id.view_type_new_keyword_button: {
                RecyclerView.ViewHolder newKeywordViewHolder = (NewKeywordViewHolder) holder;
                KeywordFilterState keywordFilterState = newKeywordState;
                ViewGroup container = (ViewGroup) newKeywordViewHolder.itemView;
                // Child 1 of the row's container is the slot for the optional tutorial card.
                // Whether it is filled decides what must be added or removed, so recycled holders
                // match the current extraRowEnabled after each bind.
                View extraRow = container.getChildAt(1);
                if (keywordFilterState.extraRowEnabled) {
                    if (extraRow == null) {
                        // The card item is created once and kept in the shared state, so every
                        // holder that later needs a card binds that same item.
                        if ((TutorialCardItem) keywordFilterState.extraRowItem == null) {
                            KeywordAlertsFragment fragment = (KeywordAlertsFragment) keywordFilterState.listener;
                            keywordFilterState.extraRowItem = new TutorialCardItem(fragment, 1);
                        }
                        MultiPurposeCardViewHolder cardViewHolder = ListDelegate.createHolder(container, false);
                        ((TutorialCardItem) keywordFilterState.extraRowItem).bind(cardViewHolder, 1);
                        View cardView = cardViewHolder.itemView;
                        // Inserting at index 1 places the card right after the first child, the
                        // slot that later binds check.
                        container.addView(cardView, 1);
                        // The card's horizontal margins are zeroed and it sits extraRowTopMargin
                        // below the input. This cast requires the container to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                        layoutParams.topMargin = keywordFilterState.extraRowTopMargin;
                        layoutParams.bottomMargin = 0;
                        cardView.setLayoutParams(layoutParams);
                    }
                    return;
                }
                // With the card disabled, a card left by an earlier bind of this recycled holder
                // is removed.
                if (extraRow != null) {
                    container.removeViewAt(1);
                }
                return;
            }
            case R.id.view_type_popular_keyword:
                // Popular rows start at popularOffset, so position 6 with popularOffset 5 binds
                // popularCursor row 1.
                bindPopularKeyword(popularCursor, (KeywordTagViewHolder) holder, position - popularOffset);
                return;
            case R.id.view_type_subscribed_keyword: {
                TagViewHolder tagViewHolder = (TagViewHolder) holder;
                // For example, with subscribedOffset 2, adapter position 4 reads subscribed cursor
                // row 2.
                int cursorPosition = position - subscribedOffset;
                Cursor cursor2 = subscribedCursor;
                KeywordTagAdapter binder = subscribedBinder;
                binder.bindCursor(tagViewHolder, cursor2, cursorPosition);
                Context context = tagViewHolder.itemView.getContext();
                // The flags are read from subscribedCursor after the binder has bound row
                // cursorPosition. A temperature above zero adds the temperature icon, and an
                // instant email value of exactly 1 adds the mail icon.
                int temperature = cursor2.getInt(cursor2.getColumnIndex("subscribed_keywords_temperature"));
                boolean instantEmail = 1 == cursor2.getInt(cursor2.getColumnIndex("subscribed_keywords_instant_email"));
                // The binder's lists are scratch space shared by every subscribed row. They are
                // cleared on each bind, so they hold only this row's icons.
                ArrayList iconResIds = binder.keywordList;
                iconResIds.clear();
                ArrayList iconDrawables = binder.keywordCache;
                iconDrawables.clear();
                if (temperature > 0) {
                    iconResIds.add(Integer.valueOf(R.drawable.ic_tag_temperature));
                }
                if (instantEmail) {
                    iconResIds.add(Integer.valueOf(R.drawable.ic_tag_mail));
                }
                LayerDrawable layerDrawable;
                if (iconResIds.size() > 0) {
                    for (Integer resId : (ArrayList<Integer>) iconResIds) {
                        Drawable icon = DrawableUtils.getDrawable(context, resId);
                        if (icon != null) {
                            Resources resources = context.getResources();
                            Bitmap bitmap;
                            // Bitmap drawables are used as they are. Other drawables are
                            // rasterized at their intrinsic size, so each icon becomes a
                            // BitmapDrawable with START gravity.
                            if (icon instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) icon).getBitmap();
                            } else {
                                bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(),
                                        icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                icon.draw(canvas);
                            }
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                            bitmapDrawable.setGravity(Gravity.START);
                            // An icon that fails to load is skipped, so fewer layers than flags
                            // may be built. If all icons fail, an empty LayerDrawable is still set
                            // rather than null.
                            iconDrawables.add(bitmapDrawable);
                        }
                    }
                    Drawable[] drawables = (Drawable[]) iconDrawables.toArray(new Drawable[iconDrawables.size()]);
                    layerDrawable = new LayerDrawable(drawables);
                    // Place the icons side by side: each layer is inset by the widths of the layers before it.
                    int numberOfLayers = layerDrawable.getNumberOfLayers();
                    // For two 24 px icons, layer 1 is inset 24 px; a third layer would be inset 48
                    // px. Layer 0 keeps no inset.
                    for (int layer = 1; layer < numberOfLayers; layer++) {
                        int inset = 0;
                        for (int previous = 0; previous < layer; previous++) {
                            inset += layerDrawable.getDrawable(previous).getIntrinsicWidth();
                        }
                        layerDrawable.setLayerInset(layer, inset, 0, 0, 0);
                    }
                } else {
                    layerDrawable = null;
                }
                // A null end drawable clears icons left on a recycled row when this keyword has
                // neither flag.
                tagViewHolder.tagText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, layerDrawable, null);
                return;
            }
            case R.id.view_type_no_results_tag:
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                noResultsViewPool.getClass();
                return;
            default:
                // Remaining rows belong to the main cursor. Subtracting itemsOffset maps, say,
                // position 9 with itemsOffset 8 to cursor row 1.
                super.bindRowViewHolder(holder, position - itemsOffset);
                return;
        }
    }

    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Here position is used directly as a row of the main cursor.
        bindPopularKeyword(cursor, (KeywordTagViewHolder) holder, position);
    }

    /**
     * Shared by popular rows and main cursor rows. It binds the base tag and stores the
     * subscription type on the holder, then shows either the plus icon or the progress bar
     * according to the flag column.
     */
    public final void bindPopularKeyword(Cursor cursor2, KeywordTagViewHolder keywordTagViewHolder, int position) {
        KeywordTagRow keywordTagRow = popularBinder;
        keywordTagRow.bindCursor(keywordTagViewHolder, cursor2, position);
        keywordTagViewHolder.tagName = cursor2.getString(cursor2.getColumnIndex("keywords_subscription_type"));
        // Only a flag value equal to 4096 counts; a value with further bits set alongside it shows
        // the plus icon like an unflagged row.
        boolean flagged = 4096 == cursor2.getInt(cursor2.getColumnIndex("keywords_flag"));
        Drawable drawable = flagged ? null : keywordTagRow.plusIcon;
        keywordTagViewHolder.tagText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        keywordTagViewHolder.progressBar.setVisibility(flagged ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getViewTypeForPosition(int position) {
        // Checks run top to bottom, so each section only sees positions past the earlier ones.
        // With 3 subscribed and 2 popular keywords, positions 2 to 4 are subscribed, 5 and 6
        // popular, 7 the groups header and 8 onward main cursor rows.
        if (position == 0) {
            return R.id.view_type_new_keyword_button;
        }else if(position==1){
            return R.id.view_type_keyword_alerts_header;
        }else if (position - subscribedOffset < subscribedCount) {
            return R.id.view_type_subscribed_keyword;
        }else if (position - popularOffset < popularCount) {
        return R.id.view_type_popular_keyword;
        }else if (position - noResultsPosition < 1) {
        return R.id.view_type_no_results_tag;
        }else if (position - groupsHeaderPosition < 1) {
        return R.id.view_type_groups_header;
        }
        else {
        // The trailing no-results tag sits at itemsOffset only when the main cursor is empty;
        // every later position is a main cursor item.
        return position - trailingNoResultsPosition < 1 ? R.id.view_type_no_results_tag : R.id.view_type_cursor_item;
        }
    }

    /**
     * A missing keyword cursor counts as zero rows. With both lists empty this gives
     * noResultsPosition 2, groupsHeaderPosition 3 and itemsOffset 4. With an empty main cursor as
     * well, the trailing no-results row is at 4.
     */
    public final void updateCounts() {
        boolean z = false;
        subscribedCount = subscribedCursor != null ? subscribedCursor.getCount() : 0;
        popularCount = popularCursor != null ? popularCursor.getCount() : 0;
        subscribedOffset = 2;
        popularOffset = subscribedOffset + subscribedCount;
        if (subscribedCount + popularCount == 0) {
            z = true;
        }
        noResultsPosition = z ? 2 : -1;
        // With rows in either list, the groups header follows the last popular row directly.
        groupsHeaderPosition = z ? noResultsPosition + 1 : popularOffset + popularCount;
        itemsOffset = groupsHeaderPosition + 1;
        // Uses the main cursor's count, so this must run after this.cursor is assigned, as
        // swapCursor does.
        trailingNoResultsPosition = getCursorCount() <= 0 ? itemsOffset : -1;
    }

    @Override
    public final int computeItemCount() {
        // Until all three cursors exist, the list shows no rows.
        if (subscribedCursor == null || popularCursor == null || cursor == null) {
            return 0;
        }
        int i = itemsOffset;
        int cursorCount = getCursorCount();
        // At least one row follows the groups header: either the trailing no-results tag or the
        // main cursor rows. For example, itemsOffset 4 with an empty cursor gives 5 rows.
        return i + Math.max(1, cursorCount);
    }

    @Override
    public final long getItemIdForPosition(int position) {
        // Fixed rows share headerStableId with indexes 0, 1 and 2. The two no-results rows use
        // noResultsStableId with 3 and 4.
        if (position == 0) {
            return getStableIdMapper().stableId(headerStableId, 0);
        } else if (position == 1) {
            return getStableIdMapper().stableId(headerStableId, 1);
        } else {
            int localOffset = position - subscribedOffset;
            if (localOffset < subscribedCount) {
                // Besides producing the id, this moves the subscribed cursor to that row as a side
                // effect, changing its current position.
                subscribedCursor.moveToPosition(localOffset);
                return getStableIdMapper().stableId(subscribedStableId, position - subscribedOffset);
            } else {
                localOffset = position - popularOffset;
                if (localOffset < popularCount) {
                    // The popular cursor's position is likewise changed by asking for an id.
                    popularCursor.moveToPosition(localOffset);
                    return getStableIdMapper().stableId(popularStableId, position - popularOffset);
                } else if (position - noResultsPosition < 1) {
                    // The two no-results rows get different ids, since both can appear at once
                    // when the keyword lists and the main cursor are all empty.
                    return getStableIdMapper().stableId(noResultsStableId, 3);
                } else {
                    if (position - groupsHeaderPosition < 1) {
                        return getStableIdMapper().stableId(headerStableId, 2);
                    } else if (position - trailingNoResultsPosition < 1) {
                        return getStableIdMapper().stableId(noResultsStableId, 4);
                    } else {
                        // Main cursor rows take their id from the superclass, at the row index
                        // below the groups header.
                        return super.getItemIdForPosition(position - itemsOffset);
                    }
                }
            }
        }
    }
}
