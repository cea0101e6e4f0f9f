/*
 * Bundles several unrelated behaviours in one class: each constructor stores its inputs in first
 * and second, and each method casts those two fields to the types it needs. Only the methods that
 * fit how an instance was built can be called, and a mismatched call fails with a
 * ClassCastException. The map constructor builds two lookups that the adapter-delegate methods
 * read. The callback constructor creates one flags object that both bounds checks reuse and
 * overwrite. The pagination constructor backs the getValue/setValue property pair, whose setter
 * guards the page range, and kind only changes what toString prints.
 */
package app.common.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.F1_2

import app.data.ScreenRepository
import app.details.DetailsParams
import app.details.DetailsRequest
import app.details.DetailsStatusSource
import app.details.DetailsUseCase
import app.feature.FeatureToggle
import app.flow.ErrorState
import app.flow.ScreenState
import app.paging.Pagination
import app.requests.OutgoingRequest
import app.requests.RequestSender
import app.resources.ResourceProvider
import app.paging2.Failure
import app.result.Outcome
import app.paging2.Success
import app.screen.ScreenViewModel
import app.search.CriteriaResolver
import app.search.SearchCriteria
import app.search.SearchResultsRepository
import app.usecase.FlowUseCase
import app.viewmodel.ViewModelAssistedFactory

import com.pelnono.presentation.base.adapter.delegate.AdapterDelegate
import com.pelnono.presentation.base.adapter.delegate.AdapterDelegatesHolder

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import r1.h_2

import v2.l0_2
import v2.m0_2

import x.w_2
import x.x_2
import androidx.lifecycle.ViewModel

/**
 * Holds one of several behaviours, selected by [kind]; [first] and [second] carry its state.
 */
class DelegateHolder : AdapterDelegatesHolder, ViewModelAssistedFactory, FlowUseCase {
    /**
     * Set only by the constructors; toString is its sole reader, where 3 selects the
     * property-style text.
     */
    private val kind: Int
    /**
     * Mutable only so that setValue can replace the stored page; every other method just reads it.
     */
    private var first: Any?
    private val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Starts the stored page at 1, the lowest value that setValue accepts.
     */
    constructor(pagination: Pagination) {
        kind = 3
        second = pagination
        first = 1
    }

    constructor(delegates: Map<KClass<*>, AdapterDelegate<*, *>>) {
        kind = 2
        // Sized to the number of delegates, this lookup goes from view type to delegate and is
        // read back by getDelegate.
        val delegatesByViewType = x_2<AdapterDelegate<*, *>>(delegates.size)
        for ((_, delegate) in delegates) {
            delegatesByViewType.f(delegate.viewType, delegate)
        }
        first = delegatesByViewType
        // This is the inverse lookup from item class to view type, read by getViewType.
        val viewTypesByClass = w_2<KClass<*>, Int>(delegates.size)
        for ((kClass, delegate) in delegates) {
            viewTypesByClass.put(kClass, delegate.viewType)
        }
        second = viewTypesByClass
    }

    constructor(callback: m0_2) {
        kind = 5
        first = callback
        // One flags object is shared by findViewWithinBounds and isViewWithinBounds, which
        // overwrite its fields before every test.
        val flags = l0_2()
        flags.a = 0
        second = flags
    }

    fun createErrorHandler(
        isFullScreenError: (ErrorState) -> Boolean,
        onRefreshClicked: () -> Unit,
        onBackClicked: () -> Unit,
        updateState: suspend (ScreenState) -> Unit,
        sendCommand: suspend (BaseCommand) -> Unit,
        actionForError: (Any?) -> Any?,
        defaultAction: () -> Any?
    ): F1_2 {
        // A new mapper is built from the two lambdas on each call, so each handler gets its own
        // error-to-action mapping, while the resource provider is shared.
        val mapper = (second as ErrorActionMapperFactory).create(actionForError, defaultAction)
        val resources = first as ResourceProvider
        return F1_2(resources, mapper, isFullScreenError, onRefreshClicked, onBackClicked, updateState, sendCommand)
    }

    override fun getDelegate(viewType: Int): AdapterDelegate<*, *>? {
        return (first as x_2<*>).c(viewType) as AdapterDelegate<*, *>?
    }

    override fun getViewType(kClass: KClass<*>): Int? {
        return (second as w_2<KClass<*>, Int>).get(kClass)
    }

    /**
     * Walks children from fromIndex towards toIndex, excluding toIndex. For fromIndex 5 and
     * toIndex 2 it checks 5, 4 and 3, and equal indices return null at once.
     */
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = first as m0_2
        val parentStart = callback.q()
        val parentEnd = callback.t()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableView: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.v(index)
            val childStart = callback.j(child)
            val childEnd = callback.y(child)
            val flags = second as l0_2
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            // A zero mask skips that test, and the first child that passes the preferred mask is
            // returned straight away.
            if (preferredFlags != 0) {
                flags.a = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags
                // Later matches overwrite earlier ones, so the fallback is the last acceptable
                // child seen along the walk.
                if (flags.a()) {
                    acceptableView = child
                }
            }
            index += step
        }
        return acceptableView
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return first
    }

    suspend fun sendIfEnabled(request: OutgoingRequest): Outcome<*> {
        val sender = this
        // A failed toggle lookup is returned unchanged. A disabled toggle yields Success(Unit)
        // without sending, and only an enabled one reaches the sender.
        val result = (first as FeatureToggle).isEnabled()
        return when (result) {
            is Success -> {
                if (!(result.value as Boolean)) {
                    Success(Unit)
                } else {
                    (sender.second as RequestSender).send(request)
                }
            }
            is Failure -> result
        }
    }

    suspend fun execute(params: Any?): Outcome<*> {
        // params must be an OutgoingRequest, or the cast throws.
        return sendIfEnabled(params as OutgoingRequest)
    }

    suspend fun observeResults(criteria: SearchCriteria): Flow<*> {
        val repository = second as SearchResultsRepository
        // Criteria are resolved before the repository is asked, so the returned flow observes the
        // resolved values rather than the raw ones.
        val resolvedCriteria = (first as CriteriaResolver).resolve(criteria)
        return repository.observe(resolvedCriteria)
    }

    override fun invoke(params: Any?, refresh: Boolean): Flow<*> {
        val detailsParams = params as DetailsParams
        val includeDetails = detailsParams.includeDetails
        val id = detailsParams.id
        // id and includeDetails come from params, with true fixed in the second position.
        val request = DetailsRequest(id, true, includeDetails)
        val details = (first as DetailsUseCase).invoke(request)
        val status = (second as DetailsStatusSource).observe()
        // combine emits a pair only after both flows have emitted, then again whenever either one
        // emits, using the latest value of the other.
        return combine(details, status) { detail, state -> detail to state }
    }

    fun isViewWithinBounds(view: View): Boolean {
        val callback = first as m0_2
        val parentStart = callback.q()
        val parentEnd = callback.t()
        val childStart = callback.j(view)
        val childEnd = callback.y(view)
        val flags = second as l0_2
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        // Unlike findViewWithinBounds, the mask here is fixed rather than passed in, and only a
        // single view is tested.
        flags.a = 24579
        return flags.a()
    }

    fun launchUrl(context: Context, uri: Uri) {
        val intent = first as Intent
        // The stored Intent itself is changed, so its data keeps the last launched Uri; the Bundle
        // held in second may be null.
        intent.data = uri
        h_2.startActivity(context, intent, second as Bundle?)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Any value that is not a Number throws here. The range test uses the integer, but the
        // original value object is what gets stored. With pageCount 5, the values 1 to 5 are
        // stored, while 0 or 6 are dropped silently and the old page stays.
        val newValue = (value as Number).toInt()
        // Only page values within 1..pageCount are accepted
        if (1 <= newValue && newValue < (second as Pagination).pageCount + 1) {
            first = value
        }
    }

    override fun create(handle: androidx.lifecycle.l0_2): ViewModel {
        // handle comes from the caller, while the resource provider and repository are the ones
        // stored at construction.
        return ScreenViewModel(handle, first as ResourceProvider, second as ScreenRepository)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 3, the pagination-backed property, prints its current value; every other
            // kind falls back to the default Object text.
            3 -> "ObservableProperty(value=$first)"
            else -> super.toString()
        }
    }
}
