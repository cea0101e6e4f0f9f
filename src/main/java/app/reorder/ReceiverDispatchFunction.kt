/*
 * Routes one callback to one of several receivers, using an integer kind fixed at construction, so
 * a single (Any?) -> Any? function can stand in for many bound method calls. Each call casts the
 * receiver and the argument to the types its kind expects. It then calls the receiver directly,
 * launches a coroutine in the receiver's viewModelScope on its main dispatcher, or, for kind 26,
 * turns a search-suggestion load result into display rows and state. A kind paired with the wrong
 * receiver or argument type fails at the cast with ClassCastException. Only kind 0 returns a
 * value.
 */
package app.reorder

import com.pelnono.analytics.model.OcularAction
import androidx.lifecycle.viewModelScope
import com.tippingcanoe.hukd.R
import app.comment.model.CommentEvent
import app.display.ColorAttribute
import app.display.ImageResource
import app.display.PlainText
import app.display.ResourceId
import app.display.TextModel
import errors.errorText
import imagemapping.suggestionImage
import kotlinx.coroutines.launch
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.deal.post.MerchantFormViewModel
import navigation.toDestination
import app.ui.feed.ReferralViewModel
import feed.FeedSection
import searchdata.HistoryItem
import feed.HistorySection
import searchdata.PreLoadedItem
import feed.RegularItem
import feed.SuggestionSection
import searchdata.ThreadSuggestionItem
import feed.ThreadSuggestionSection
import search.adapter.item.DestinationDataHolder
import search.adapter.item.HistorySectionItem
import search.adapter.item.RegularSectionItem
import search.adapter.item.SuggestionItem
import searchitems.ThreadSuggestionSectionItem
import search.adapter.item.ViewAllDataHolder
import searchitems.PreLoadedItem as SearchPreLoadedItem
import searchitems.HistoryItem as SearchHistoryItem
import searchsuggestions.Empty
import searchsuggestions.Error
import searchsuggestions.Results
import searchsuggestions.SearchSuggestionsViewModel
import submission.form.BelraRoSuspend
import submissionform.SubmissionFormStore
import app.threaddetail.DealItemList
import app.threaddetail.ThreadHeaderDataHolder
import app.threaddetail.VoucherItemList
import app.gallery2.CoverSlot
import threadmapping.toThreadItems
import tracking.toClickTracking
import ui.useractivity.UserActivityDataHolder
import ui.useractivity.UserActivityListViewModel
import voucher.VoucherTicketAction
import app.banner2.VoucherTicketDataHolder
import app.banner2.VoucherTicketDetailViewModel

/**
 * Both properties are read-only, so one instance always routes to the same method on the same
 * object. The receiver's runtime type must match what the branch for its kind casts to.
 */
class ReceiverDispatchFunction(
    val kind: Int,
    private val receiver: Any,
) : (Any?) -> Any? {

    /**
     * The argument is untyped until each branch casts it, so a wrong or null argument fails inside
     * that branch before any receiver method runs.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // Returns the mapped list directly, skipping the Unit return at the end. The list must
            // be non-empty because buildImageList reads its first element.
            0 -> return (receiver as ImageListMapper).buildImageList(p0 as List<CoverSlot>)
            1 -> {
                val event = p0 as CommentEvent
                val vm = receiver as ReferralViewModel
                // launch returns at once, so invoke finishes before createRequest runs. The
                // coroutine belongs to viewModelScope and is cancelled when that view model is
                // cleared.
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.createRequest(event)
                }
            }
            2 -> {
                // The argument is cast only to check its type. It is not passed on, since
                // referralAnalytics takes no input.
                p0 as OcularAction
                val vm = receiver as ReferralViewModel
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.referralAnalytics()
                }
            }
            3 -> {
                val value = p0 as String
                val vm = receiver as ReferralViewModel
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.cancelRequest(value)
                }
            }
            // Kinds 4, 7, 10, 12, 15 and 18 make the same onActivityClicked call. Kinds 5, 8, 11,
            // 13, 16 and 19 make the same onItemClicked call, and kinds 6, 9, 14 and 17 make the
            // same onScreenStarted call. All of these run synchronously on the caller's thread.
            4 -> (receiver as UserActivityListViewModel).onActivityClicked(p0 as UserActivityDataHolder)
            5 -> (receiver as UserActivityListViewModel).onItemClicked(p0 as UserActivityDataHolder)
            6 -> (receiver as UserActivityListViewModel).onScreenStarted(p0 as ThreadHeaderDataHolder)
            7 -> (receiver as UserActivityListViewModel).onActivityClicked(p0 as UserActivityDataHolder)
            8 -> (receiver as UserActivityListViewModel).onItemClicked(p0 as UserActivityDataHolder)
            9 -> (receiver as UserActivityListViewModel).onScreenStarted(p0 as ThreadHeaderDataHolder)
            10 -> (receiver as UserActivityListViewModel).onActivityClicked(p0 as UserActivityDataHolder)
            11 -> (receiver as UserActivityListViewModel).onItemClicked(p0 as UserActivityDataHolder)
            12 -> (receiver as UserActivityListViewModel).onActivityClicked(p0 as UserActivityDataHolder)
            13 -> (receiver as UserActivityListViewModel).onItemClicked(p0 as UserActivityDataHolder)
            14 -> (receiver as UserActivityListViewModel).onScreenStarted(p0 as ThreadHeaderDataHolder)
            15 -> (receiver as UserActivityListViewModel).onActivityClicked(p0 as UserActivityDataHolder)
            16 -> (receiver as UserActivityListViewModel).onItemClicked(p0 as UserActivityDataHolder)
            17 -> (receiver as UserActivityListViewModel).onScreenStarted(p0 as ThreadHeaderDataHolder)
            18 -> (receiver as UserActivityListViewModel).onActivityClicked(p0 as UserActivityDataHolder)
            19 -> (receiver as UserActivityListViewModel).onItemClicked(p0 as UserActivityDataHolder)
            // Kinds 20 and 21 behave identically: both launch refreshVoucherCode with the action
            // on the main dispatcher.
            20 -> {
                val action = p0 as VoucherTicketAction
                val vm = receiver as VoucherTicketDetailViewModel
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.refreshVoucherCode(action)
                }
            }
            21 -> {
                val action = p0 as VoucherTicketAction
                val vm = receiver as VoucherTicketDetailViewModel
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.refreshVoucherCode(action)
                }
            }
            // Kinds 22 and 24 both call handleDataHolder, and kinds 23 and 25 both call
            // copyVoucherCode, all without a coroutine.
            22 -> (receiver as VoucherTicketDetailViewModel).handleDataHolder(p0 as VoucherTicketDataHolder)
            23 -> (receiver as VoucherTicketDetailViewModel).copyVoucherCode(p0 as VoucherTicketDataHolder)
            24 -> (receiver as VoucherTicketDetailViewModel).handleDataHolder(p0 as VoucherTicketDataHolder)
            25 -> (receiver as VoucherTicketDetailViewModel).copyVoucherCode(p0 as VoucherTicketDataHolder)
            // Turns a suggestion load result into the view model's state. A non-empty Success
            // becomes Results rows, an empty Success becomes Empty only when the load status is
            // LOADED, and a Failure becomes Error.
            26 -> {
                val loadable = p0 as Loadable
                val vm = receiver as SearchSuggestionsViewModel
                // data carries the outcome, Success or Failure. The separate state field carries
                // the load status that the empty case checks.
                val status = loadable.data
                val liveData = vm.state
                when {
                    status is Success -> {
                        val sections = status.value
                        if (sections.isNotEmpty()) {
                            Logger.debug(LogCategory.SEARCH, "SearchSuggestionsViewModel", "Search returned ${sections.size} suggestion sections")
                            val uniqueIdProvider = vm.uniqueIdProvider
                            val timeProvider = vm.timeProvider
                            // Each section adds an optional header row followed by one row per
                            // item, in section order. For example, two titled sections with 2 and
                            // 3 items yield 1 + 2 + 1 + 3 = 7 rows.
                            val items = sections.flatMap { section ->
                                buildList<Any> {
                                    // The header row is added only when showTitle is set. The
                                    // inner when picks the header type for each of the three
                                    // section kinds.
                                    if (section.showTitle) {
                                        add(
                                            when (section) {
                                                is SuggestionSection -> {
                                                    val title = section.title
                                                    // Row ids come from uniqueIdProvider, keyed by a
                                                    // value plus a row class. Here the key is the
                                                    // section title with RegularSectionItem.
                                                    val id = uniqueIdProvider.idFor(title, RegularSectionItem::class)
                                                    RegularSectionItem(id, PlainText(title), section.name)
                                                }

                                                is HistorySection -> {
                                                    // History headers use a fixed string resource for
                                                    // both the id key and the displayed title, rather
                                                    // than a title from the section.
                                                    val id = uniqueIdProvider.idFor(ResourceId(R.string.fragment_search_suggestion_history_section_title), HistorySectionItem::class)
                                                    HistorySectionItem(id, ResourceId(R.string.fragment_search_suggestion_history_section_title))
                                                }

                                                is ThreadSuggestionSection -> {
                                                    val title = section.title
                                                    val id = uniqueIdProvider.idFor(title, ThreadSuggestionSectionItem::class)
                                                    // The view-all holder gets the mapped section
                                                    // destination, the section name, and the mapped
                                                    // click tracking when the section has tracking,
                                                    // otherwise null.
                                                    ThreadSuggestionSectionItem(
                                                        id,
                                                        PlainText(title),
                                                        section.name,
                                                        ViewAllDataHolder(
                                                            toDestination(section.destination),
                                                            section.name,
                                                            section.tracking?.let { toClickTracking(it) }
                                                        )
                                                    )
                                                }
                                            }
                                        )
                                    }
                                    addAll(
                                        section.items.map { item ->
                                            when (item) {
                                                is RegularItem -> {
                                                    val itemId = item.id
                                                    val id = uniqueIdProvider.idFor(itemId, SuggestionItem::class)
                                                    // Regular suggestions show the text in high emphasis
                                                    // and an optional subtitle in medium emphasis, plus
                                                    // the suggestion image and a search icon.
                                                    // Destination and tracking stay null when absent.
                                                    val name = TextModel(PlainText(item.text), ColorAttribute(R.attr.colorHighEmphasis), null)
                                                    val details = item.subtitle?.let { TextModel(PlainText(it), ColorAttribute(R.attr.colorMediumEmphasis), null) }
                                                    val image = suggestionImage(item)
                                                    val icon = ImageResource(R.drawable.ic_search, tint = ColorAttribute(R.attr.colorMediumEmphasis))
                                                    val destination = item.destination?.let { toDestination(it) }
                                                    val tracking = item.tracking?.let { toClickTracking(it) }
                                                    SuggestionItem(id, name, image, icon, details, DestinationDataHolder(destination, itemId, tracking))
                                                }

                                                is PreLoadedItem -> {
                                                    val itemId = item.id
                                                    // Preloaded items carry no subtitle or icon. Their
                                                    // id key uses the SuggestionItem class, as regular
                                                    // items do.
                                                    val id = uniqueIdProvider.idFor(itemId, SuggestionItem::class)
                                                    val name = TextModel(PlainText(item.text), ColorAttribute(R.attr.colorHighEmphasis), null)
                                                    val image = suggestionImage(item)
                                                    val destination = item.destination?.let { toDestination(it) }
                                                    val tracking = item.tracking?.let { toClickTracking(it) }
                                                    SearchPreLoadedItem(id, name, image, DestinationDataHolder(destination, itemId, tracking))
                                                }

                                                is ThreadSuggestionItem -> {
                                                    // All of the item's threads are mapped into one list
                                                    // row, using the view model's id and time providers.
                                                    val products = toThreadItems(item.threads, uniqueIdProvider, timeProvider)
                                                    // the second and fifth layouts use the voucher list, all others the deal list
                                                    when (item.layout.ordinal) {
                                                        1, 4 -> VoucherItemList(
                                                            uniqueIdProvider.idFor(item.id, VoucherItemList::class),
                                                            products
                                                        )

                                                        // Ordinals 0, 2 and 3 give a deal list. Any ordinal
                                                        // not listed in either branch throws
                                                        // NoWhenBranchMatchedException.
                                                        0, 2, 3 -> DealItemList(
                                                            uniqueIdProvider.idFor(item.id, DealItemList::class),
                                                            products
                                                        )

                                                        else -> throw NoWhenBranchMatchedException()
                                                    }
                                                }

                                                is HistoryItem -> {
                                                    // History items get the history icon and no
                                                    // suggestion image. They keep the optional subtitle
                                                    // and the nullable destination and tracking.
                                                    val itemId = item.id
                                                    val id = uniqueIdProvider.idFor(itemId, SuggestionItem::class)
                                                    val name = TextModel(PlainText(item.text), ColorAttribute(R.attr.colorHighEmphasis), null)
                                                    val details = item.subtitle?.let { TextModel(PlainText(it), ColorAttribute(R.attr.colorMediumEmphasis), null) }
                                                    val icon = ImageResource(R.drawable.ic_history, tint = ColorAttribute(R.attr.colorMediumEmphasis))
                                                    val destination = item.destination?.let { toDestination(it) }
                                                    val tracking = item.tracking?.let { toClickTracking(it) }
                                                    SearchHistoryItem(id, name, icon, details, DestinationDataHolder(destination, itemId, tracking))
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                            // The whole row list replaces the state at once. Results is set even
                            // if every section yields no rows, since only the section count is
                            // checked.
                            liveData.setValue(Results(items))
                        } else if (loadable.state == LoadStatus.LOADED) {
                            liveData.setValue(Empty)
                        }
                    }

                    status is Failure -> {
                        val throwable = status.value
                        // errorText turns the throwable into the message held by Error, while the
                        // raw throwable only goes to the log.
                        val error = Error(errorText(throwable))
                        Logger.error(LogCategory.SEARCH, "SearchSuggestionsViewModel", "search(): error = $throwable")
                        liveData.setValue(error)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The position is passed unchanged to cancelImageUpload inside a coroutine on the main
            // dispatcher.
            27 -> {
                val position = p0 as Int
                val vm = receiver as MerchantFormViewModel
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.cancelImageUpload(position)
                }
            }
            // Each URL change launches its own coroutine, so consecutive calls are not merged into
            // one onUrlChanged call.
            28 -> {
                val url = p0 as String
                val vm = receiver as SubmissionFormStore
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.onUrlChanged(url)
                }
            }
            else -> {
                // Reached by kind 29 and by every other kind not matched above, including negative
                // values.
                val event = p0 as BelraRoSuspend
                val vm = receiver as SubmissionFormStore
                vm.viewModelScope.launch(vm.dispatchers.main) {
                    vm.onBelraRoEvent(event)
                }
            }
        }
        // Every branch except kind 0, which returns early, ends here, so callers get Unit for all
        // side-effect kinds.
        return Unit
    }
}
