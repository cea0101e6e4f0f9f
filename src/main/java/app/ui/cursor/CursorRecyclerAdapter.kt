package app.ui.cursor

import app.ids.IdProvider
import android.database.Cursor
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

/**
 * RecyclerView.Adapter base class for integrating with cursors.
 */
abstract class CursorRecyclerAdapter :
    BaseListAdapter() {
    @JvmField var cursor: Cursor? = null

    /**
     * Keeps the ids derived from cursor row ids from clashing with ids of other item kinds.
     */
    val stableIdMapper: IdProvider = IdProvider()
    val stableIdBase: Int

    init {
        // Stable ids let RecyclerView keep rows across notifyDataSetChanged after a cursor swap.
        setHasStableIds(true)
        // Stable ids are derived from the cursor's row ids
        stableIdMapper.regionOffset = -1
        stableIdMapper.itemType = 25
        stableIdBase = stableIdMapper.baseId()
    }

    final override fun getItemCount(): Int = computeItemCount()

    final override fun getItemId(position: Int): Long = getItemIdForPosition(position)

    final override fun getItemViewType(position: Int): Int = getViewTypeForPosition(position)

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        bindRowViewHolder(holder, position)
    }

    final override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = createViewHolder(parent as RecyclerView, viewType)

    /**
     * Sections map one to one with positions.
     */
    final override fun adjustSpan(pos: Int): Int = pos

    final override fun adjustPosition(sec: Int): Int = sec

    open fun bindRowViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewType = holder.itemViewType

        // Subclasses that add view types must override this and handle them before calling super.
        if (viewType != R.id.view_type_cursor_item) {
            throw IllegalArgumentException("Unknown item view type = $viewType")
        }

        bindItemViewHolder(holder, position)
    }

    open fun createViewHolder(
        parent: RecyclerView,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType != R.id.view_type_cursor_item) {
            throw IllegalArgumentException("Unknown view type = $viewType")
        }

        return createItemViewHolder(parent)
    }

    /**
     * Swaps the cursor used by this adapter. If cursor is the same instance as the
     * previous cursor, the operation is ignored.
     * @param cursor The new cursor to use
     * @return The previously set cursor, or null if there was no previous cursor.
     * The returned cursor is not closed by this method.
     */
    open fun swapCursor(cursor: Cursor?): Cursor? {
        val oldCursor: Cursor? = this.cursor

        if (cursor === oldCursor) {
            // Returns null for the same instance, so callers cannot tell this from having had no
            // previous cursor; nothing is closed here, and the caller owns the old cursor.
            return null
        }

        this.cursor = cursor
        // Refreshes the full list, because the rows of the two cursors are not compared.
        notifyDataSetChanged()

        return oldCursor
    }

    fun getCursorCount(): Int = if (cursor == null) 0 else cursor!!.getCount()

    /**
     * Process active cursor content for [.getItemCount].
     * @return An item count.
     */
    open fun computeItemCount(): Int = getCursorCount()

    /**
     * Gets a long value from the current cursor.
     * @param position A target position.
     * @param column   A column name.
     * @return A long value or 0 if not present.
     */
    fun getLongColumn(
        position: Int,
        column: String,
    ): Long {
        val cursor: Cursor? = cursor

        // A position outside the cursor, or no cursor, gives 0.
        if (cursor != null && cursor.moveToPosition(position)) {
            // getColumnIndex returns -1 for an unknown column, and getLong then fails instead of
            // returning 0.
            val index = cursor.getColumnIndex(column)

            return cursor.getLong(index)
        }

        return 0
    }

    /**
     * Gets a long value from the cursor's last row.
     * @param column A column name.
     * @return A long value or 0 if there is no last row.
     */
    fun getLongFromLast(column: String): Long {
        val cursor: Cursor? = cursor

        if (cursor != null && cursor.moveToLast()) {
            val index: Int = cursor.getColumnIndex(column)

            return cursor.getLong(index)
        }

        return 0
    }

    /**
     * Gets a stable item ID for a given position.
     * @param position A target position. See [.getItemId].
     * @return A stable item ID.
     */
    open fun getItemIdForPosition(position: Int): Long {
        if (cursor != null && cursor!!.moveToPosition(position)) {
            // Column 0 is taken as the row id, so cursors must put the id column first.
            val rawId: Long = cursor!!.getLong(0)

            return stableIdMapper.stableId(stableIdBase, rawId)
        }

        // Rows without a cursor row have no id, so RecyclerView cannot track them across changes.
        return RecyclerView.NO_ID
    }

    /**
     * Gets a view type for a given position.
     * @param position A target position. See [.getItemViewType].
     * @return A view type.
     */
    open fun getViewTypeForPosition(position: Int): Int = R.id.view_type_cursor_item

    /**
     * Creates a view holder for viewing item content into. Only called if
     * [.createViewHolder] has a view type equal to [com.tippingcanoe.hukd.R.id.view_type_cursor_item].
     * @return A new cursor view holder.
     */
    abstract fun createItemViewHolder(parent: RecyclerView): RecyclerView.ViewHolder

    /**
     * Binds view into view holder. Only called if
     * [.bindRowViewHolder] holder contains view type equal to
     * [com.tippingcanoe.hukd.R.id.view_type_cursor_item].
     * @param holder   A target view holder.
     * @param position A target item position.
     */
    abstract fun bindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    )
}
