package app.adapter

import androidx.recyclerview.widget.DiffUtil
import emptystate.FooterTimed

/**
 * The delegate lists' item comparison (DelegatingListAdapter's paged differ, WrappedConnectionAdapterFactory's
 * adapters): two items are the same item when they have the same class and time id (the adapter's stable id);
 * their contents are the same when the old one accepts the new one.
 */
open class AdapterDelegateFactory : DiffUtil.ItemCallback<FooterTimed>() {
    override fun areItemsTheSame(oldItem: FooterTimed, newItem: FooterTimed): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.timeMillis == newItem.timeMillis

    override fun areContentsTheSame(oldItem: FooterTimed, newItem: FooterTimed): Boolean = oldItem.accepts(newItem)
}
