/*
 * Routes clicks from many list rows and screens through one View.OnClickListener class. Whoever
 * creates it passes an action code and two objects. At click time onClick casts those objects to
 * the types that code expects, usually a delegate plus a view holder or view. It then reads the
 * data holder stored in that view's tag and passes it to a callback on the delegate. Because the
 * casts run only on click, a code paired with the wrong objects, or a row clicked before its tag
 * is set, throws then and not at construction. Codes 1 and 11, code 12 and the last branch can end
 * without calling anything.
 */
package app.presentation.thread

import android.view.View
import android.widget.TextView
import app.adapter.delegates.CommentHeaderSectionViewHolder
import app.adapter.delegates.DiscussionMetadataItem
import app.adapter.delegates.DiscussionMetadataViewHolder
import app.adapter.delegates.EventBannerDelegate
import app.adapter.delegates.ShowMoreViewHolder
import app.adapter.delegates.SuggestionTwoLinesAdapter
import app.adapter.delegates.ThreadDescriptionPlaceholderViewHolder
import app.adapter.delegates.ThreadUserViewHolder
import app.adapter.delegates.UserTypeBannerViewHolder
import app.adapter.delegates.VoucherTicketUserCodeLinkViewHolder
import app.banner2.ThreadDetailAdapterDelegate
import app.banner2.VoucherTicketUserCodeLinkDisplayModel
import app.lorlaza.ui.FeedAdapterDelegate
import app.drawer.DrawerItemDelegate
import app.drawer.DrawerItemViewHolder
import app.drawer.NavigationDrawerItemType
import app.event.EventDisplayModel
import app.feed2.HeaderBannerTagDisplayModel
import app.feed2.TagViewHolder
import app.sellezo.SelleZoDelegate
import app.listbanner.ListBannerDelegate
import app.listbanner.ListBannerDisplayModel
import app.listbanner.ListBannerItemDelegate
import app.listbanner.ListBannerItemViewHolder
import app.reminder.creation.DelegatingListAdapter
import app.reminder.creation.ReminderOptionViewHolder
import app.screen.TextImageViewHolder
import app.screen.UserActionDisplayModel
import app.signup.ExistingAccountPasswordFragment
import app.sponsored.SponsoredItemDelegate
import app.sponsored.SponsoredItemDisplayModel
import app.sponsored.SponsoredItemViewHolder
import app.thread.display.ThreadDisplayModel
import app.threaddetail.CommentHeaderSectionDisplayModel
import app.threaddetail.ThreadDescriptionPlaceholderDisplayModel
import app.threaddetail.ThreadKeywordSuggestionDisplayModel
import app.threaddetail.ThreadMetaDataDisplayModel
import app.threaddetail.ThreadPosterDisplayModel
import app.threaddetail.ThreadShowMoreDisplayModel
import app.threaddetail.ThreadSuggestionDisplayModel
import app.threaddetail.ThreadSuggestionPreviewDisplayModel
import app.threaddetail.UserTypeBannerDisplayModel
import app.belraro.ThreadPreviewDisplayModel
import app.ui.holder.ThreadCardViewHolder
import bottomsheet.menu.MenuItemViewHolder
import pricecomparison.ui.PriceComparisonDelegate
import pricecomparison.ui.PriceComparisonProductDisplayModel
import pricecomparison.ui.ProductViewHolder
import reminder.ReminderOption
import search.adapter.delegate.SearchSectionDelegate
import search.adapter.delegate.SectionItemDelegate
import search.adapter.delegate.SectionItemViewHolder
import search.adapter.delegate.SectionThreadViewHolder
import search.adapter.item.SectionDisplayModel
import search.adapter.item.SectionItemDisplayModel
import ui.threadpreview.ThreadPreviewDelegate
import ui.useractivity.UserActivityDelegate
import ui.useractivity.UserActivityDisplayModel
import ui.useractivity.UserActivityViewHolder

/**
 * Shared click listener; [action] selects which pair of captured objects is used and which
 * callback receives the data holder tagged on the clicked item.
 */
internal class ThreadClickListener(
  private val action: Int,
  private val first: Any,
  private val second: Any,
) : View.OnClickListener {
  /**
   * Every branch reads the tag when the click happens, so the callback receives whatever item the
   * recycled view was last bound to.
   */
  override fun onClick(v: View) {
    when(action) {
      0 -> {
        // Code 0 expects a ThreadCardDelegateBase and a ThreadCardViewHolder whose item view is
        // tagged with a ThreadDataHolder.
        val itemDelegate = first as ThreadCardDelegateBase
        val threadHolder = second as ThreadCardViewHolder
        val threadData = threadHolder.itemView.tag as ThreadDisplayModel.ThreadDataHolder
        itemDelegate.onMoreClicked.invoke(threadData)
      }
      // This branch uses a safe cast, so a tag that is null or not a ReminderOption makes the click
      // do nothing.
      1 -> {
        val reminderHolder = first as ReminderOptionViewHolder
        val reminderDelegate = second as DelegatingListAdapter
        (reminderHolder.itemView.tag as? ReminderOption)?.let { reminderDelegate.onItemClick(it) }
      }
      2 -> {
        // Codes 2 and 9 both call onBannerClick on a SponsoredItemDelegate. Code 2 passes a
        // sponsored placeholder tag taken from its holder, and code 9 passes a list banner tag
        // taken from a plain view.
        val sponsoredDelegate = first as SponsoredItemDelegate
        val sponsoredHolder = second as SponsoredItemViewHolder
        val ad = sponsoredHolder.itemView.tag as SponsoredItemDisplayModel.Placeholder.DataHolder
        sponsoredDelegate.onBannerClick.invoke(ad)
      }
      3 -> {
        val drawerDelegate = first as DrawerItemDelegate
        val drawerHolder = second as DrawerItemViewHolder
        // Here the tag is the drawer entry's NavigationDrawerItemType itself, not a data holder.
        val itemType = drawerHolder.itemView.tag as NavigationDrawerItemType
        drawerDelegate.clickHandler.invoke(itemType)
      }
      4 -> {
        val previewDelegate = first as ThreadPreviewDelegate
        // Code 4 receives the clicked view itself as second, so the tag is read from that view and
        // not from a holder's itemView. Codes 8, 9, 16, 18, 22, 23 and 24 work the same way.
        val previewTag = second as View
        val dataHolder = previewTag.tag as ThreadPreviewDisplayModel.DataHolder
        previewDelegate.onThreadPreviewClick.invoke(dataHolder)
      }
      5 -> {
        val tagHolder = first as TagViewHolder
        val selleZoDelegate = second as SelleZoDelegate
        val tagDataHolder = tagHolder.itemView.tag as HeaderBannerTagDisplayModel.DataHolder
        selleZoDelegate.callbacks.invoke(tagDataHolder)
      }
      6 -> {
        val actionDelegate = first as ThreadPreviewDelegate
        val actionHolder = second as TextImageViewHolder
        val actionData = actionHolder.itemView.tag as UserActionDisplayModel.DataHolder
        actionDelegate.onClick.invoke(actionData)
      }
      7 -> {
        val activityDelegate = first as UserActivityDelegate
        val activityHolder = second as UserActivityViewHolder
        val userActivity = activityHolder.itemView.tag as UserActivityDisplayModel.DataHolder
        activityDelegate.onClick.invoke(userActivity)
      }
      8 -> {
        val bannerDelegate = first as ListBannerDelegate
        val bannerView = second as View
        val bannerData = bannerView.tag as ListBannerDisplayModel.DataHolder
        bannerDelegate.onClick.invoke(bannerData)
      }
      9 -> {
        val sponsoredBannerDelegate = first as SponsoredItemDelegate
        val bannerView = second as View
        val bannerData = bannerView.tag as ListBannerDisplayModel.DataHolder
        sponsoredBannerDelegate.onBannerClick.invoke(bannerData)
      }
      10 -> {
        val bannerDelegate = first as ListBannerItemDelegate
        val bannerHolder = second as ListBannerItemViewHolder
        val bannerData = bannerHolder.itemView.tag as ListBannerDisplayModel.DataHolder
        bannerDelegate.onBannerClick.invoke(bannerData)
      }
      11 -> {
        // The tag is read as an Int through a safe cast, so a missing or non-Int tag skips
        // onItemClick. The receiver is the same adapter type used by code 1.
        val menuHolder = first as MenuItemViewHolder
        val menuDelegate = second as DelegatingListAdapter
        (menuHolder.itemView.tag as? Int)?.let { menuDelegate.onItemClick(it) }
      }
      12 -> {
        val passwordFragment = first as ExistingAccountPasswordFragment
        // second is cast to TextView only inside let, so when passwordNavigator is null nothing is
        // cast and the click is ignored.
        passwordFragment.passwordNavigator?.let {
          val forgotPasswordText = second as TextView
          it.onForgotPasswordClick(forgotPasswordText)
        }
      }
      13 -> {
        // Forwards the click to the wrapped listener, then dismisses the snackbar.
        val transientBar = first as com.google.android.material.snackbar.Snackbar
        (second as View.OnClickListener).onClick(v)
        // Dismissal comes after the wrapped listener has run, so that listener runs while the
        // snackbar is still shown and receives the same clicked view v.
        transientBar.dismiss()
      }
      14 -> {
        val priceDelegate = first as PriceComparisonDelegate
        val productHolder = second as ProductViewHolder
        val productData = productHolder.itemView.tag as PriceComparisonProductDisplayModel.DataHolder
        priceDelegate.onProductClick.invoke(productData)
      }
      15 -> {
        val feedDelegate = first as FeedAdapterDelegate
        val headerHolder = second as CommentHeaderSectionViewHolder
        val headerData = headerHolder.itemView.tag as CommentHeaderSectionDisplayModel.DataHolder
        // Code 15 expects a FeedAdapterDelegate and a comment header holder tagged with a
        // CommentHeaderSectionDisplayModel.DataHolder.
        feedDelegate.onHeaderClick.invoke(headerData)
      }
      16 -> {
        val eventDelegate = first as EventBannerDelegate
        val eventView = second as View
        val eventData = eventView.tag as EventDisplayModel.DataHolder
        eventDelegate.onClick.invoke(eventData)
      }
      17 -> {
        // Codes 5, 17, 18, 22 and 25 all feed different data holder types into the same callbacks
        // function of SelleZoDelegate, so that function has to accept each of them.
        val discussionDelegate = first as SelleZoDelegate
        val placeholderHolder = second as ThreadDescriptionPlaceholderViewHolder
        val placeholderData = placeholderHolder.itemView.tag as ThreadDescriptionPlaceholderDisplayModel.DataHolder
        discussionDelegate.callbacks.invoke(placeholderData)
      }
      18 -> {
        val discussionDelegate = first as SelleZoDelegate
        val keywordView = second as View
        val keywordData = keywordView.tag as ThreadKeywordSuggestionDisplayModel.DataHolder
        discussionDelegate.callbacks.invoke(keywordData)
      }
      19 -> {
        val metadataDelegate = first as DiscussionMetadataItem
        val metadataHolder = second as DiscussionMetadataViewHolder
        val metaData = metadataHolder.itemView.tag as ThreadMetaDataDisplayModel.DataHolder
        metadataDelegate.onItemClick.invoke(metaData)
      }
      20 -> {
        val threadDetailDelegate = first as ThreadDetailAdapterDelegate
        val threadUserHolder = second as ThreadUserViewHolder
        val posterData = threadUserHolder.itemView.tag as ThreadPosterDisplayModel.DataHolder
        threadDetailDelegate.callbacks.invoke(posterData)
      }
      21 -> {
        val drawerDelegate = first as DrawerItemDelegate
        val showMoreHolder = second as ShowMoreViewHolder
        val showMoreData = showMoreHolder.itemView.tag as ThreadShowMoreDisplayModel.DataHolder
        drawerDelegate.clickHandler.invoke(showMoreData)
      }
      22 -> {
        val discussionDelegate = first as SelleZoDelegate
        // Code 22 behaves exactly like code 18: a SelleZoDelegate and a view tagged with a
        // ThreadKeywordSuggestionDisplayModel.DataHolder.
        val keywordView = second as View
        val keywordData = keywordView.tag as ThreadKeywordSuggestionDisplayModel.DataHolder
        discussionDelegate.callbacks.invoke(keywordData)
      }
      23 -> {
        // Here first is the callback itself. Generic parameter types are erased, so this cast only
        // checks that first is a one-argument function. A lambda that expects another argument
        // type fails only when it is invoked.
        @Suppress("UNCHECKED_CAST")
        val onThreadClicked = first as (ThreadSuggestionPreviewDisplayModel.DataHolder) -> Unit
        val previewView = second as View
        val previewData = previewView.tag as ThreadSuggestionPreviewDisplayModel.DataHolder
        onThreadClicked.invoke(previewData)
      }
      24 -> {
        val suggestionDelegate = first as SuggestionTwoLinesAdapter
        val suggestionView = second as View
        val suggestionData = suggestionView.tag as ThreadSuggestionDisplayModel.DataHolder
        suggestionDelegate.clickAction.invoke(suggestionData)
      }
      25 -> {
        val discussionDelegate = first as SelleZoDelegate
        val bannerHolder = second as UserTypeBannerViewHolder
        val bannerData = bannerHolder.itemView.tag as UserTypeBannerDisplayModel.DataHolder
        discussionDelegate.callbacks.invoke(bannerData)
      }
      26 -> {
        // Code 26 reuses the thread card base delegate but expects a
        // VoucherTicketUserCodeLinkViewHolder tagged with a voucher data holder.
        val voucherDelegate = first as ThreadCardDelegateBase
        val voucherHolder = second as VoucherTicketUserCodeLinkViewHolder
        val voucherTag = voucherHolder.itemView.tag as VoucherTicketUserCodeLinkDisplayModel.DataHolder
        voucherDelegate.onThreadClicked.invoke(voucherTag)
        voucherDelegate.onMoreClicked.invoke(voucherHolder.itemView.tag as VoucherTicketUserCodeLinkDisplayModel.DataHolder)
      }
      27 -> {
        val searchDelegate = first as SearchSectionDelegate
        // Code 27 expects a SearchSectionDelegate and a SectionThreadViewHolder tagged with a
        // thread suggestion data holder.
        val sectionHolder = second as SectionThreadViewHolder
        val suggestionData = sectionHolder.itemView.tag as SectionDisplayModel.ThreadSuggestion.DataHolder
        searchDelegate.onClick.invoke(suggestionData)
      }
      else -> {
        // Any code other than 0 to 27 lands here. onItemClick is nullable, and the argument of a
        // safe call is evaluated only when the receiver is non-null, so with no callback the tag
        // is never read or cast.
        val sectionDelegate = first as SectionItemDelegate
        val sectionHolder = second as SectionItemViewHolder
        sectionDelegate.onItemClick?.invoke(sectionHolder.itemView.tag as SectionItemDisplayModel.DataHolder)
      }
    }
  }
}
