/*
 * Configures a UserActivityDelegate for one of four suggestion rows, chosen by kind: 0 keyword
 * suggestions, 1 search deal suggestions, 2 search voucher suggestions, and any other value thread
 * suggestions. Kinds 1 and 2 use SuggestionListViewHolder and leave binding to the base class; the
 * rest use SuggestionSubheaderViewHolder. Kinds 0 and 3 also write the list's title into the
 * subheader after the base class binds the nested list.
 */
package app.adapter.delegates

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.form2.TextBinder
import app.list.DelegateAdapter
import app.threaddetail.KeywordSuggestionList
import app.threaddetail.ThreadDisplayModel
import app.threaddetail.ThreadSuggestionList
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ui.useractivity.UserActivityDelegate

/**
 * Every constructor argument except kind is passed unchanged to UserActivityDelegate.
 * itemWidthComputer accepts ViewPredicates.parentWidth, because a function taking a ViewGroup fits
 * a parameter typed over RecyclerView.
 */
class SuggestionDelegate(
    @LayoutRes layoutResId: Int,
    adapter: DelegateAdapter,
    itemDecoration: RecyclerView.ItemDecoration?,
    snapHelper: SnapHelper?,
    itemWidthComputer: (RecyclerView, SuggestionsViewHolder) -> Int,
    isFullSpanPredicate: ((Int) -> Unit)?,
    @JvmField val kind: Int
) : UserActivityDelegate(
    layoutResId,
    adapter,
    itemDecoration,
    snapHelper,
    itemWidthComputer,
    isFullSpanPredicate
) {
    override fun getItemViewType(): Int {
        return when (this.kind) {
            0 -> R.id.adapter_delegate_view_type_keyword_suggestion_list
            1 -> R.id.adapter_delegate_view_type_search_suggestion_deal_list
            2 -> R.id.adapter_delegate_view_type_search_suggestion_voucher_list
            else -> R.id.adapter_delegate_view_type_thread_suggestion_list
        }
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (this.kind) {
            0 -> SuggestionSubheaderViewHolder(
                view
            )

            1,
            2 -> SuggestionListViewHolder(view)

            else -> SuggestionSubheaderViewHolder(
                view
            )
        }
    }

    /**
     * In each titled branch, super.bindDisplayModel binds the list first and the subheader text is
     * set after. The casts require kind 0 rows to carry a KeywordSuggestionList and kind 3 rows a
     * ThreadSuggestionList.
     */
    override fun bind(holder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        when (this.kind) {
            0 -> {
                val listHolder = holder as SuggestionSubheaderViewHolder
                val suggestionListItem = displayModel as KeywordSuggestionList
                super.bindDisplayModel(listHolder, suggestionListItem)
                TextBinder.bindText(listHolder.subheaderText, suggestionListItem.title)
            }

            3 -> {
                val listHolder = holder as SuggestionSubheaderViewHolder
                val suggestionListItem = displayModel as ThreadSuggestionList
                super.bindDisplayModel(listHolder, suggestionListItem)
                TextBinder.bindText(listHolder.subheaderText, suggestionListItem.title)
            }

            else -> super.bind(holder, displayModel)
        }
    }

    /**
     * Mirrors bind for callers that reach this override directly. The branches call
     * super.bindDisplayModel rather than this method, so they never re-enter this override; an
     * unqualified call would recurse without end.
     */
    override fun bindDisplayModel(holder: SuggestionsViewHolder, displayModel: ThreadDisplayModel) {
        when (this.kind) {
            0 -> {
                val listHolder = holder as SuggestionSubheaderViewHolder
                val suggestionListItem = displayModel as KeywordSuggestionList
                super.bindDisplayModel(listHolder, suggestionListItem)
                TextBinder.bindText(listHolder.subheaderText, suggestionListItem.title)
            }

            3 -> {
                val listHolder = holder as SuggestionSubheaderViewHolder
                val suggestionListItem = displayModel as ThreadSuggestionList
                super.bindDisplayModel(listHolder, suggestionListItem)
                TextBinder.bindText(listHolder.subheaderText, suggestionListItem.title)
            }

            else -> super.bindDisplayModel(holder, displayModel)
        }
    }
}
