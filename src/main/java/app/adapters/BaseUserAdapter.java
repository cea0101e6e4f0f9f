/*
 * Base for cursor-backed user list adapters with a tail row: each subclass supplies a BinderHolder
 * through createBinder, and the create and bind callbacks from TailCursorRecyclerAdapter pass
 * straight through to it, with binding reading the adapter's current cursor.
 */
package app.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cursor.TailCursorRecyclerAdapter;
import app.ui.cursor.ItemCallbacks;
import app.feed.viewholder.BaseUserViewHolder;

import com.tippingcanoe.hukd.R;

import app.ui.adapters.AnchorInfo;
import app.ui.adapters.BinderFactory;
import app.ui.adapters.BinderHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class BaseUserAdapter extends TailCursorRecyclerAdapter {
    public final BinderHolder binder;
    /** The first row the next page loads from; BaseListFragment sets it back to 0 before a refresh. */
    public int offset;

    public BaseUserAdapter(Context context, BinderFactory binderFactory) {
        super(binderFactory);
        new SpannableStringBuilder();
        // createBinder runs inside this constructor, before a subclass's own field initializers
        // and constructor body, so an override must not depend on subclass fields.
        this.binder = createBinder(context, binderFactory);
    }

    public abstract BinderHolder createBinder(Context context, BinderFactory binderFactory);

    public BaseUserViewHolder createRow(RecyclerView parent) {
        return binder.createViewHolder(parent);
    }

    public void bindRow(BaseUserViewHolder holder, int position) {
        // Passes the adapter's cursor along with the position; this class never moves the cursor
        // itself.
        binder.bindRow(cursor, holder, position);
    }

    @Override
    public ViewHolder createItemViewHolder(RecyclerView parent) {
        return createRow(parent);
    }

    @Override
    public void bindItemViewHolder(ViewHolder holder, int position) {
        bindRow((BaseUserViewHolder) holder, position);
    }

    @Override
    public final AnchorInfo createTailState(ItemCallbacks itemCallbacks) {
        return new AnchorInfo(itemCallbacks, R.string.tail_end_user, true);
    }
}
