/*
 * Extends a cursor-backed adapter with one optional trailing row after the cursor rows, driven by
 * an AnchorInfo that the subclass builds once in createTailState. When tailState.valid is set and
 * the cursor has rows, the count grows by one, and the last position gets the tail view type and a
 * stable id derived from idSeed. bindRowViewHolder fills the tail's text and clickability from
 * tailState.coordinate. createViewHolder routes tail clicks to the listener held in
 * tailState.orientationHelper. setTailType changes the coordinate and refreshes the whole list.
 */
package app.ui.cursor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.viewholder.TextItemViewHolder;
import app.ids.IdProvider;
import app.ui.adapters.AnchorInfo;
import app.ui.adapters.TailRowClickListener;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class TailCursorRecyclerAdapter extends CursorRecyclerAdapter {

    public final AnchorInfo tailState;
    public final int idSeed;

    public TailCursorRecyclerAdapter(ItemCallbacks itemCallbacks) {
        // This runs before the subclass constructor body and its field initialisers, so
        // createTailState implementations must not rely on their own instance fields.
        tailState = createTailState(itemCallbacks);
        // The seed is drawn once per adapter, and getItemIdForPosition combines it with 0 to give
        // the tail row its id.
        idSeed = IdProvider.nextSeed();
    }

    public abstract AnchorInfo createTailState(ItemCallbacks itemCallbacks);

    @Override
    public void bindRowViewHolder(ViewHolder viewHolder, int i2) {
        if (viewHolder.getItemViewType() == R.id.view_type_tail) {
            TextItemViewHolder textItemViewHolder = (TextItemViewHolder) viewHolder;
            AnchorInfo anchorInfo = this.tailState;
            // The coordinate selects the tail content: 0 shows loading text and is never
            // clickable, 1 shows the error text, and 2 shows tailState.position. Any other value
            // throws.
            int i3 = anchorInfo.coordinate;
            View view = textItemViewHolder.itemView;
            TextView textView = textItemViewHolder.textView;
            if (i3 != 0) {
                // For error and text tails, layoutFromEnd decides whether the row accepts taps.
                boolean z = anchorInfo.layoutFromEnd;
                if (i3 != 1) {
                    if (i3 != 2) {
                        throw new IllegalArgumentException("Unknown tail type: " + this.tailState.coordinate);
                    }
                    textView.setText(this.tailState.position);
                    view.setClickable(z);
                    return;
                } else {
                    textView.setText(R.string.tail_error);
                    view.setClickable(z);
                    return;
                }
            } else {
                textView.setText(R.string.tail_loading);
                view.setClickable(false);
            }
        } else {
            // Rows that are not the tail go to the cursor binding in the superclass.
            super.bindRowViewHolder(viewHolder, i2);
        }
    }

    @Override
    public ViewHolder createViewHolder(RecyclerView parent, int i) {
        if (i != R.id.view_type_tail) {
            return super.createViewHolder(parent, i);
        }
        this.tailState.getClass();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_tail, parent, false);
        TextItemViewHolder holder = new TextItemViewHolder(inflate);
        // The holder is stored as the view's tag so the click lambda can get it back from the
        // clicked view.
        inflate.setTag(holder);
        // tailState.orientationHelper is read at click time, not at creation. The cast throws
        // ClassCastException if it is not a TailRowClickListener.
        inflate.setOnClickListener(v -> ((TailRowClickListener) this.tailState.orientationHelper).onRowAction(v, (TextItemViewHolder) v.getTag()));
        return holder;
    }

    /**
     * Only a real change calls notifyDataSetChanged. Changing the coordinate never adds or removes
     * the tail row, because that depends on tailState.valid.
     */
    public final void setTailType(int coordinate) {
        if (tailState.coordinate != coordinate) {
            tailState.coordinate = coordinate;
            notifyDataSetChanged();
        }
    }

    // the tail row is only added behind a non-empty cursor
    @Override
    public final int computeItemCount() {
        int s = getCursorCount();
        // With valid set, 5 cursor rows give 6 items and 0 rows give 0. With valid cleared, the
        // count equals the cursor count.
        return (!this.tailState.valid || s <= 0) ? s : s + 1;
    }

    @Override
    public int getViewTypeForPosition(int i2) {
        // The tail sits at index getCursorCount(), one past the last cursor row; for example, with
        // 5 rows, position 5 is the tail.
        return (!this.tailState.valid || i2 != getCursorCount()) ? R.id.view_type_cursor_item : R.id.view_type_tail;
    }

    @Override
    public long getItemIdForPosition(int i2) {
        // The tail has no cursor row, so its id comes from idSeed instead of the superclass
        // lookup.
        return (!this.tailState.valid || i2 != getCursorCount()) ? super.getItemIdForPosition(i2) : IdProvider.toItemId(this.idSeed, 0L);
    }
}
