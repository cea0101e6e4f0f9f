package app.drawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The navigation drawer's header row (layout drawer_list_header): nothing is bound to it. */
class DrawerHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The navigation drawer's divider row (layout drawer_list_divider): nothing is bound to it. */
class DrawerSeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)
