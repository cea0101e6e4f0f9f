/*
 * Shows a menu resource as a list in a bottom sheet: the resource is inflated into a MenuBuilder,
 * an optional caller-supplied function may edit it, the item with the selected id is marked, and
 * the visible items are bound to text rows in the sheet's RecyclerView. Tapping a row dismisses
 * the sheet and then dispatches that item's id together with the optional payload from the
 * arguments.
 */
package bottomsheet.menu

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.bottomsheet.BottomSheet
import extensions.getIntOrNull
import extensions.getParcelableCompat

class BottomSheetMenuFragment : BaseBottomSheetFragment(0) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing menu id fails at once with IllegalStateException, since there is nothing to
        // show without it.
        val menuRes = arguments?.getIntOrNull("arg:menu_res_id")
                ?: error("Missing argument: arg:menu_res_id")

        val extra = arguments?.getParcelableCompat("arg:result_payload", Parcelable::class.java)

        val filterMenu = arguments?.let {
            // API 33 and newer use the typed getSerializable; older releases use the untyped call
            // with a safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("arg:filter_menu", BottomSheet::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("arg:filter_menu") as? BottomSheet
            }
        }
        val menu = MenuBuilder(
            view.context,
        )
        MenuInflater(
            view.context
        ).inflate(
            menuRes,
            menu,
        )
        // lets the caller adjust the inflated menu before it is shown
        val filterMenuItems = filterMenu?.filterMenuItems as? (Menu, Parcelable?) -> Unit
        // Runs before selection and the visibility filter below, so items it hides or removes
        // never reach the list; a null or non-function value skips this step.
        filterMenuItems?.invoke(menu, extra)

        arguments?.getIntOrNull("arg:selected_id")?.let { selectedId ->
            menu.findItem(selectedId)?.selected = true
        }

        // Only visible items are kept, so a selected item that is hidden is not shown at all; the
        // list is fixed here, and later menu changes do not reach the adapter.
        val availableMenuItems = menu.children.map { it as MenuItemImpl }
            .toList()
            .filter { it.isVisible }

        val bind = { menuItem: MenuItemImpl, view: View, _: Int ->
                view as TextView

                view.text = menuItem.title
                view.setOnClickListener {
                    dismiss()

                    dispatchRes(menuItem.itemId, extra)
                }
                val color = if (menuItem.selected) {
                    RsColor.Primary.texColor
                } else {
                    RsColor.Body.texColor
                }

                view.setTextColor(color)
            }
        val adapter = object : RecyclerView.Adapter<TextViewHolder>() {
            override fun getItemCount() = availableMenuItems.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextViewHolder(TextView(parent.context))
            override fun onBindViewHolder(holder: TextViewHolder, position: Int) = bind(availableMenuItems[position], holder.textView, position)
        }

        delegate.recyclerView.adapter = adapter
    }
}
