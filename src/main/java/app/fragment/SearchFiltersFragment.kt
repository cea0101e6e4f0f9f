/*
 * Builds a search filter panel from its arguments: a group spinner fed by a cursor of default deal
 * groups, switches for hot only, expired and local, and three deal-type labels. The label matching
 * `dealType` shows the selected color and tint. `searchType` and `dealType` survive recreation
 * through saved state, while the group, filter type and switch values are re-read from the
 * arguments each time the view is built. The groups loader starts in `onActivityCreated`, and when
 * it finishes the spinner selects the row matching `groupId`. Click listeners on apply, cancel,
 * the root view and the labels receive this fragment.
 */
package app.fragment

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.adapters.GroupSpinnerAdapter
import drawables.DrawableUtils
import app.common.navigation.ThemeColors
import androidx.appcompat.view.ContextThemeWrapper
import cursorloader.GetGroupsCursorLoader
import app.data.cursor.UriCursorLoader
import app.dispatch.Converters
import exploration.ExplorationType
import grouplist.GroupListType
import app.ui.actions.PepperContentContract
import com.tippingcanoe.hukd.R

/**
 * Instantiable class for editing search filters.
 */

open class SearchFiltersFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Read from the arguments in `onViewCreated` with a default of 61442, which hides the group,
     * deal-type, hot and local controls.
     */
    @JvmField var filterType: Int = 0

    /**
     * Defaults to -1, which leaves the spinner on position 0 unless a group row has that id.
     */
    @JvmField var groupId: Long = -1L
    @JvmField var searchType: Long = 0L
    /**
     * Saved and restored under the key `state:thread_type_id`. The value 0 highlights the
     * `all_deals` label, 1 the `deals` label and 2 the `vouchers` label.
     */
    @JvmField var dealType: Long = 0L

    @JvmField var groupsSpinner: Spinner? = null
    @JvmField var groupsAdapter: GroupSpinnerAdapter? = null
    @JvmField var hotOnlySwitch: SwitchCompat? = null
    @JvmField var expiredSwitch: SwitchCompat? = null
    @JvmField var localSwitch: SwitchCompat? = null

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search_filters, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        val context = requireContext()
        // The wrapper resolves `colorMediumEmphasis` under this fixed style, whatever the host
        // theme is.
        val wrapped = ContextThemeWrapper(context, R.style.Theme_Pepper)

        // Falls back to the field's current value, which is -1 on a fresh fragment.
        groupId = args.getLong("arg:group_id", groupId)
        filterType = args.getInt("arg:filter_type", 61442)

        if (savedInstanceState == null) {
            searchType = args.getLong("arg:search_type", searchType)
            dealType = args.getLong("arg:deal_type", dealType)
        } else {
            searchType = savedInstanceState.getLong("state:search_type", searchType)
            dealType = savedInstanceState.getLong("state:thread_type_id", dealType)
        }

        groupsSpinner = view.findViewById(R.id.groups)
        groupsAdapter = GroupSpinnerAdapter(layoutInflater)
        groupsSpinner!!.adapter = groupsAdapter

        val drawable = DrawableUtils.getDrawable(context, R.drawable.ic_groups_24dp)
        val color = ThemeColors.resolveAttribute(wrapped,
                R.attr.colorMediumEmphasis)
        // `themeColor` is a resource id used by the tint helpers, unlike
        // `themeColor2`/`themeColor3`, which are resolved color ints for `setTextColor`.
        val themeColor = color.resourceId
        if (drawable != null) {
            DrawableUtils.tint(
                    context,
                    drawable,
                    themeColor, true)
        }
        view.findViewById<ImageView>(R.id.groups_icon).setImageDrawable(drawable)

        hotOnlySwitch = view.findViewById(R.id.hot_only)
        // The switch is on only when `arg:order_by` is exactly 1.
        hotOnlySwitch!!.isChecked = args.getInt(
                "arg:order_by",
                0) == 1
        DrawableUtils.setTintedDrawable(context, hotOnlySwitch!!, R.drawable.ic_flame_24dp,
                0, themeColor, true)

        expiredSwitch = view.findViewById(R.id.show_expired)
        expiredSwitch!!.isChecked = args.getBoolean("arg:include_expired", true)
        DrawableUtils.setTintedDrawable(context, expiredSwitch!!, R.drawable.ic_deal_expiration_date_24dp,
                0, themeColor, true)

        localSwitch = view.findViewById(R.id.show_local)
        localSwitch!!.isChecked = args.getBoolean("arg:include_local", true)
        DrawableUtils.setTintedDrawable(context, localSwitch!!, R.drawable.ic_local, 0,
                themeColor, true)

        // The apply, cancel and root listeners get the values 0, 1 and 2 respectively.
        var btn: Button = view.findViewById(R.id.apply)
        btn.setOnClickListener(DealFilterClickListener(this, 0))
        btn = view.findViewById(R.id.cancel)
        btn.setOnClickListener(DealFilterClickListener(this, 1))

        val themeColor2 = ContextCompat.getColor(context, R.color.search_filters_item_text)
        val themeColor3 = ContextCompat.getColor(context, R.color.search_filters_item_selected)
        val themeStub: ViewStub = view.findViewById(R.id.deal_types)
        // A `ViewStub` can be inflated only once; the labels are then found in the inflated layout
        // through the root view.
        val themeView = themeStub.inflate()
        val textView1: TextView = view.findViewById(R.id.all_deals)
        val textView2: TextView = view.findViewById(R.id.deals)
        val textView3: TextView = view.findViewById(R.id.vouchers)
        // The `deals` label is always hidden, yet it is still styled and selected when `dealType`
        // is 1.
        textView2.visibility = View.GONE

        // Each label gets the selected text color and tint when it matches `dealType`, and
        // otherwise the normal color and `colorMediumEmphasis`. Example: with `dealType` 2, only
        // `vouchers` is highlighted.
        var aux = dealType == 0L
        textView1.setTextColor(if (aux) themeColor3 else themeColor2)
        DrawableUtils.setTintedDrawable(
                context, textView1, 0,
                R.drawable.ic_all_deals_24dp, if (aux)
            R.color.search_filters_item_selected
        else color.resourceId, false)

        aux = dealType == 1L
        textView2.setTextColor(if (aux) themeColor3 else themeColor2)
        DrawableUtils.setTintedDrawable(
                context, textView2, 0,
                R.drawable.ic_deal_gray_24dp, if (aux)
            R.color.search_filters_item_selected
        else color.resourceId, true)

        aux = dealType == 2L
        textView3.setTextColor(if (aux) themeColor3 else themeColor2)
        DrawableUtils.setTintedDrawable(
                context, textView3, 0,
                R.drawable.ic_voucher_gray_24dp, if (aux)
            R.color.search_filters_item_selected
        else
            color.resourceId, true)


        // Each label's listener receives the three labels, the two text colors and the tint
        // resource; the first two listeners also receive the index 0 or 1.
        textView1.setOnClickListener(FilterTypeClickListener(
                this,
                textView1,
                themeColor3,
                textView2,
                themeColor2,
                textView3,
                context,
                color.resourceId,
                0))
        textView2.setOnClickListener(FilterTypeClickListener(
                this,
                textView1,
                themeColor2,
                textView2,
                themeColor3,
                textView3,
                context,
                color.resourceId,
                1))
        textView3.setOnClickListener(FilterTypeClickListener(
                this,
                textView1,
                themeColor2,
                textView2,
                textView3,
                themeColor3,
                context,
                color.resourceId))

        val groupsView: View = view.findViewById(R.id.groups_container)
        val labelView = view.findViewById<View>(R.id.deal_type_header)
        // Group, deal type, hot and local filters are hidden for filter type 61442
        if (filterType != 61442) {
            labelView?.visibility = View.VISIBLE
            themeView?.visibility = View.VISIBLE
            groupsView.visibility = View.VISIBLE
            hotOnlySwitch!!.visibility = View.VISIBLE
            localSwitch!!.visibility = View.VISIBLE
        } else {
            labelView?.visibility = View.GONE
            themeView?.visibility = View.GONE
            groupsView.visibility = View.GONE
            hotOnlySwitch!!.visibility = View.GONE
            localSwitch!!.visibility = View.GONE
        }

        view.findViewById<View>(R.id.root).setOnClickListener(
                DealFilterClickListener(this, 2))
    }

    final override fun onLoaderReset(loader: Loader<Cursor>) {
        val loaderId = loader.id
        when (loaderId) {
            // The adapter drops the cursor being reset so it never reads a closed cursor.
            R.id.loader_query_default_groups -> if (groupsAdapter!!.data != null) {
                groupsAdapter!!.data = null
                groupsAdapter!!.notifyDataSetInvalidated()
            }
            else -> throw IllegalArgumentException("Unknown loader id: $loaderId")
        }
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val loaderManager = LoaderManager.getInstance(this)
        // `initLoader` reuses the loader across configuration changes and delivers its last cursor
        // again.
        loaderManager.initLoader(R.id.loader_query_default_groups, null, this)
    }

    final override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val id = loader.id
        when (id) {
            R.id.loader_query_default_groups -> {
                // Swapping happens only when the cursor instance changed; a null cursor
                // invalidates the list instead of refreshing it.
                val swapped = data !== groupsAdapter!!.data
                if (swapped) {
                    groupsAdapter!!.data = data
                    if (data != null) {
                        groupsAdapter!!.notifyDataSetChanged()
                    } else {
                        groupsAdapter!!.notifyDataSetInvalidated()
                    }
                }

                // Select the stored group; spinner positions are one ahead of the cursor rows
                val spinner: AdapterView<*> = groupsSpinner!!
                val cursor = groupsAdapter!!.data as Cursor?
                var position = 0
                // The cursor is searched from last to first, and the first match found ends the
                // search. If groupId is not found, position stays 0, the leading 'all groups' entry.
                if (cursor != null && cursor.moveToLast()) {
                    // `groups_id` is the first column of the projection built in `onCreateLoader`.
                    // Example: row ids `[5, 9, 12]` with `groupId` 9 match at row 1, giving
                    // spinner position 2.
                    val columnIndex = cursor.getColumnIndex("groups_id")
                    do {
                        if (cursor.getLong(columnIndex) == groupId) {
                            position = cursor.position + 1
                            break
                        }
                    } while (cursor.moveToPrevious())
                }
                // Selection runs on every load finish, so a new cursor resets the spinner to the
                // stored `groupId`.
                spinner.setSelection(position)
            }
            else -> throw IllegalArgumentException("Unknown loader id: $id")
        }
    }

    final override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val loaderId = id
        when (loaderId) {
            R.id.loader_query_default_groups -> {
                // The selection argument is assigned after construction, and rows are sorted by
                // title with `UNICODE` collation.
                val loader: UriCursorLoader = GetGroupsCursorLoader(
                        requireContext(),
                        PepperContentContract.groupsUri,
                        arrayOf(
                                "groups_id",
                                "groups_title",
                                "groups_default",
                                "groups_section_deals",
                                "groups_section_discussions"
                        ),
                        "group_lists_list_id = ?",
                        null,
                        "groups_title COLLATE UNICODE ASC")
                // The key from `Converters` selects the default group list for the deals section.
                loader.selectionArgs =
                        arrayOf(Converters.groupListKeyForSection(GroupListType.DEFAULT, ExplorationType
                                .DEALS))

                return loader
            }
            else -> throw IllegalArgumentException("Unknown loader id: $loaderId")
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only these two values are saved; the others are re-read from the arguments in
        // `onViewCreated`.
        outState.putLong("state:search_type", searchType)
        outState.putLong("state:thread_type_id", dealType)
    }

}
