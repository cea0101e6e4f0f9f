package activity.preview;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.viewholder.BaseTagViewHolder;

public abstract class PreviewRowHolder {
    public Object item;
    public boolean selected;

    public PreviewRowHolder(Object item) {
        this.item = item;
        this.selected = false;
    }

    /**
     * Leaves the holder untouched when the cursor cannot move to the position, for example when
     * the position is past the end.
     */
    public void bindCursor(BaseTagViewHolder holder, Cursor cursor, int position) {
        if (cursor.moveToPosition(position)) {
            holder.tagValue = cursor.getString(cursor.getColumnIndex(getTitleColumn()));
            // tagCount comes from the id column and tagSelected from the expired column;
            // subclasses choose which columns these are.
            holder.tagCount = cursor.getInt(cursor.getColumnIndex(getIdColumn()));
            // Only a stored value of exactly 1 marks the tag as selected.
            holder.tagSelected = 1 == cursor.getInt(cursor.getColumnIndex(getExpiredColumn()));
            holder.tagLabel = cursor.getString(cursor.getColumnIndex(getSubtitleColumn()));
            holder.tagText.setText(holder.tagLabel);
        }
    }

    public BaseTagViewHolder createRowHolder(RecyclerView parent) {
        BaseTagViewHolder holder = newHolder(parent);

        // The view holds its own holder as its tag, so the click listener can get the holder back
        // from the clicked view.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(getClickListener());

        return holder;
    }

    public abstract BaseTagViewHolder newHolder(RecyclerView parent);
    public abstract String getTitleColumn();
    public abstract String getIdColumn();
    public abstract String getExpiredColumn();
    public abstract String getSubtitleColumn();
    public abstract View.OnClickListener getClickListener();

    // R8 merged this base into androidx.appcompat.view.ActionMode (item = its tag, selected = its title-optional
    // hint; its abstract getMenu / getMenuInflater / getTitle / getSubtitle / setCustomView / getCustomView /
    // setTitle / setSubtitle / invalidate / setTitleOptionalHint / finish stood here under other names). Those
    // are the library's members: the tag binders neither extend nor implement ActionMode.

    public PreviewRowHolder() {}

}
