/*
 * Base for one row type in a RecyclerView list: each subclass supplies a layout, a view type id,
 * holder creation and binding. Creation runs through inflateViewHolder. createContext picks the
 * inflation context, the layout is inflated, and createViewHolder wraps the view.
 * onViewHolderCreated then runs once for one-time setup. The lifecycle hooks do nothing by
 * default.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import emptystate.FooterTimed

abstract class ItemDelegate(@LayoutRes val layoutResId: Int) {

    abstract fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed)

    open fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) = Unit

    open fun onViewAttached(viewHolder: RecyclerView.ViewHolder) = Unit

    open fun onViewDetached(viewHolder: RecyclerView.ViewHolder) = Unit

    open fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        // Inflates without attaching, leaving attachment to RecyclerView.
        return inflateViewHolder(parent, false)
    }

    open fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) = Unit

    abstract fun getItemViewType(): Int

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    open fun createContext(parent: ViewGroup): Context = parent.context

    fun inflateViewHolder(parent: ViewGroup, attachToParent: Boolean): RecyclerView.ViewHolder {
        val themedContext = createContext(parent)
        val view = LayoutInflater.from(themedContext).inflate(layoutResId, parent, attachToParent)
        return createViewHolder(view).also { viewHolder ->
            onViewHolderCreated(viewHolder)
        }
    }

}
