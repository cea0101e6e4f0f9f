/*
 * Bundles many unrelated jobs into one class. An integer kind and two untyped slots, first and
 * second, select the behaviour, and each constructor fills the slots with the collaborators its
 * job needs. Every method casts the slots to the types it expects, so a method works only on an
 * instance built by the matching constructor: persistEntry needs a database in first and an insert
 * adapter in second, and inject reads kind to decide which screen fields to fill. The jobs include
 * Reed–Solomon parity encoding, preference reads and inserts, screen injection, stream
 * composition, trigger retry backoff, and crash-report header and query building. equals, hashCode
 * and toString also switch on kind, giving pair behaviour for kind 1.
 */
package app.dispatch

import priority.InputPriority

import insets.WindowInsetsData
import insets.WindowInsetsListener

import gesture.GestureBlock
import gesture.GestureState

import ordering.SortedNodeSet

import search.CriteriaResolver

import measurement.LogArg
import measurement.MeasurementFlags
import measurement.MeasurementHost
import measurement.MeasurementLogger
import measurement.TriggerRegistrar
import measurement.TriggerRetryTask

import listing.ListingComponent
import listing.ListingMapper

import scrolling.GestureScope
import scrolling.ScrollMutationBlock

import work.Operation
import work.OperationFailure
import work.OperationSuccess

import request.RequestSpec

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.View

import androidx.lifecycle.V_2
import androidx.work.impl.WorkDatabase

import badges.BadgeBinder

import com.google.android.gms.measurement.internal.zzmy
import com.pelnono.apps.android.presentation.submissionform.ShareVoucherActivity

import repository.SearchRepository

import streams.CombinedStream
import streams.Stream
import streams.StreamOperators

import storefront.StorefrontComponent

import di.ActivityComponent
import di.AppComponentImpl
import di.ThreadComponent

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

import usecases.CombineTransform
import usecases.SourceParams
import usecases.SourceUseCase

import sqlquery.QueryFactory

import org.json.JSONObject

import extras.ExtraUseCase

import sharing.ShareVoucherViewModel

import reedsolomon.GenericGF
import reedsolomon.GenericGFPoly

import layout.DepthOrderedNodeSet

import util.ValuePair

import room.RoomDb
import room.RoomQuery

import dbutil.DbUtil

import mutation.MutationRunner

import response.HttpResponse

import mapping.MappedStream

import threading.Schedulers

import results.FailureResult

import errors.AppError

import singlevalue.SingleValueStream

import args.ArgumentUtils

import filters.SearchCriteria

import feed.FeedScreen
import feed.FeedViewModel

import viewmodels.ViewModelFactories

import providers.ScopedSwitchingProvider
import app.di2.SwitchingProvider

import factory.ViewModelFactoryHolder

import config.ConfigAdapter

import alerts.AlertsScreen

import format.ValueFormatter

import support.OperationState
import support.TextMapper

import session.UserSession

import base.BaseActivity

import groups.GroupsScreen

import threads.ThreadScreen

import notes.NoteBinder

import widgets.WidgetBinder

import items.ItemBinder

import merchants.MerchantScreen

import model.ModelMapper

import overview.OverviewScreen

import overviewstate.OverviewViewModel

import viewutil.PaddingInsetsCallback

import padding.RelativePadding

import futures.SettableResult

import tasks.OnTaskCompleteListener
import tasks.Task
import tasks.TaskSource

import analytics.EventReceiver

import solver.ConstraintVariable
import solver.GoalRow

import refs.ReferenceArray

import availability.AvailabilityChecker

import inject.ComponentRef

import crashreport.SettingsRequest

import install.InstallationIdProvider

import usecase.ParamsUseCase

import injection.Injector

/**
 * kind is fixed at construction, while first and second are var so constructors can fill them
 * after delegating here. Callers must pair a kind and slot contents with the methods they call,
 * because a mismatched pairing fails at the cast with ClassCastException.
 */
public class PreferenceModule public constructor(public val kind: Int, public var first: Any?, public var second: Any?) : Operation, GestureState, OnTaskCompleteListener, WindowInsetsListener, ParamsUseCase, Injector {

    /**
     * Stores the two values in reverse order, so first receives the second argument and second
     * receives the first; the Boolean only selects this overload and is never read.
     */
    public constructor(kind: Int, first: Any?, second: Any?, swapped: Boolean) : this(kind, second, first)

    /**
     * Leaves both slots null; the Boolean only selects this overload.
     */
    public constructor(kind: Int, marker: Boolean) : this(kind, null, null)

    /**
     * Kind 0: first holds the database and second holds an insert adapter built on it, the layout
     * that persistEntry casts to.
     */
    public constructor(l: WorkDatabase) : this(0, l, PreferenceInsertAdapter(l, 1))

    /**
     * Kind 10: seeds the generator cache with the constant polynomial 1, the degree-0 generator.
     * computeErrorCorrection reads the last cached entry, so this list must never be empty.
     */
    public constructor(aVar: GenericGF) : this(10, aVar, mutableListOf(GenericGFPoly(aVar, intArrayOf(1))))

    /**
     * Kind 18 keeps the argument in second and leaves first null, so toString on such an instance
     * prints the empty-vector form.
     */
    public constructor(dVar: GoalRow) : this(18, null, dVar)

    /**
     * Kind 29: a null url is rejected before anything is stored; otherwise the url goes into first
     * and the other argument into second.
     */
    public constructor(str: String?, aVar: androidx.credentials.playservices.a_2) : this(29, null, null) {
        if (str == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.second = aVar
        this.first = str
    }

    /**
     * Chooses slot contents by kind. Kinds without a case get two depth-ordered node sets, which
     * is the layout that updateNodeTree and isNotEmpty read.
     */
    public constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            4 -> {
                // A 16-slot reference array paired with a reference queue.
                this.first = ReferenceArray(arrayOfNulls<Reference<*>>(16))
                this.second = ReferenceQueue<Any>()
            }
            7 -> {
                this.first = null
                this.second = null
            }
            9 -> {
                this.first = V_2()
                this.second = SettableResult()
                // Must run after both slots are assigned, because dispatchEvent casts first and
                // second. The in-progress state is forwarded and the settable result stays
                // pending.
                dispatchEvent(Operation.IN_PROGRESS)
            }
            11 -> {
                this.first = LinkedHashMap<Any, Any>()
                this.second = LinkedHashMap<Any, Any>()
            }
            16 -> {
                val availability: AvailabilityChecker = AvailabilityChecker.DEFAULT_INSTANCE
                this.first = SparseIntArray()
                this.second = availability
            }
            else -> {
                this.first = DepthOrderedNodeSet(3)
                this.second = DepthOrderedNodeSet(3)
            }
        }
    }

    /**
     * Kind 12: first holds a gesture scope built on the runner, and second holds the runner
     * itself, which runGesture mutates through.
     */
    public constructor(aVar: MutationRunner) : this(12, GestureScope(aVar, 1), aVar)

    /**
     * Kind 21 gets a plain switching provider over the context reference, which inject kind 21
     * casts second to. Kind 26 and every other kind get a scoped provider, matching the
     * ScopedSwitchingProvider casts in inject kind 19 and in its fallback branch.
     */
    public constructor(c1Var: AppComponentImpl, kind: Int) : this(kind, null, null) {
        when (kind) {
            21 -> {
                this.first = c1Var
                val com: ComponentRef = c1Var.contextRef
                this.second = SwitchingProvider(com, 28)
            }
            26 -> {
                this.first = c1Var
                val com: ComponentRef = c1Var.contextRef
                val component2: ComponentRef = c1Var.repositoryRef
                this.second = ScopedSwitchingProvider(com, component2, 27)
            }
            else -> {
                this.first = c1Var
                val component2: ComponentRef = c1Var.apiRef
                val nested: ComponentRef = SwitchingProvider(component2, 13)
                val com: ComponentRef = c1Var.contextRef
                this.second = ScopedSwitchingProvider(com, nested, 20)
            }
        }
    }

    /**
     * With z true the node always goes into first. With z false it goes into second only when
     * first does not already hold it, so this path never adds a node to second that first already
     * holds.
     */
    public fun updateNodeTree(node: androidx.compose.ui.node.a_2, z: Boolean) {
        if (z) {
            (this.first as DepthOrderedNodeSet).add(node)
        } else if (!(this.first as DepthOrderedNodeSet).contains(node)) {
            (this.second as DepthOrderedNodeSet).add(node)
        }
    }

    /**
     * data holds dataBytes message symbols followed by eccBytes slots, which are overwritten with
     * the parity symbols. For example, with size 10 and eccBytes 4, dataBytes is 6 and data[6..9]
     * receive the remainder. Throws when eccBytes is 0 or when it leaves no message symbols.
     */
    public fun computeErrorCorrection(data: IntArray, eccBytes: Int) {
        if (eccBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes: Int = data.size - eccBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        // Generators are cached in second, indexed by degree, and the cache grows across calls;
        // first holds the field that every polynomial must share.
        val generators = this.second as MutableList<GenericGFPoly>
        val galoisField = this.first as GenericGF
        // Extend the cached generator polynomials up to degree eccBytes
        if (eccBytes >= generators.size) {
            // Each new generator multiplies the previous one by the factor (x +
            // α^(degree-1+generatorBase)), with coefficients listed highest degree first. For
            // example, with only [1] cached and eccBytes 2, degrees 1 and 2 are built and
            // generators[2] is used.
            var lastGenerator: GenericGFPoly = generators[generators.size - 1]
            var degree = generators.size
            while (degree <= eccBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                factor[1] = galoisField.expTable[degree - 1 + galoisField.generatorBase]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val trimmed = IntArray(2 - firstNonZero)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, 2 - firstNonZero)
                        factor = trimmed
                    }
                }
                val generatorField = lastGenerator.field
                if (generatorField != galoisField) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val generatorCoefficients = lastGenerator.coefficients
                // A leading zero coefficient marks the zero polynomial, so the product is zero
                // without multiplying.
                if (generatorCoefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = generatorField.zero
                } else {
                    // Schoolbook multiplication. Coefficients are added with XOR as in a field of
                    // characteristic 2, so each coefficient product is XOR-accumulated into
                    // position i+j.
                    val product = IntArray(generatorCoefficients.size + factor.size - 1)
                    for (i in generatorCoefficients.indices) {
                        val coefficient = generatorCoefficients[i]
                        for (j in factor.indices) {
                            product[i + j] = product[i + j] xor generatorField.multiply(coefficient, factor[j])
                        }
                    }
                    lastGenerator = GenericGFPoly(generatorField, product)
                }
                // Appending in degree order keeps each generator's index equal to its degree.
                generators.add(lastGenerator)
                degree++
            }
        }
        // Index eccBytes holds the generator of degree eccBytes, so the division remainder has at
        // most eccBytes coefficients.
        val generator: GenericGFPoly = generators[eccBytes]
        // Copies only the message part. Leading zeros are then stripped so the first coefficient
        // is non-zero: [0,0,5,7] becomes [5,7], and all zeros become [0].
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(data, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val trimmed = IntArray(dataBytes - firstNonZero)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, dataBytes - firstNonZero)
                infoCoefficients = trimmed
            }
        }
        if (eccBytes < 0) {
            throw IllegalArgumentException()
        }
        // Shift the data polynomial by eccBytes, then divide by the generator; the remainder is the ECC
        val shifted = IntArray(infoCoefficients.size + eccBytes)
        // Multiplying by x^eccBytes appends eccBytes zero coefficients; each coefficient is
        // multiplied by 1, so the values are unchanged.
        for (i in infoCoefficients.indices) {
            shifted[i] = galoisField.multiply(infoCoefficients[i], 1)
        }
        var remainder = GenericGFPoly(galoisField, shifted)
        if (galoisField != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val divisorCoefficients = generator.coefficients
        if (divisorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val divisorDegree = generator.degree()
        val leadingTerm = divisorCoefficients[divisorCoefficients.size - 1 - divisorDegree]
        if (leadingTerm == 0) {
            throw ArithmeticException()
        }
        // The inverse of the divisor's leading coefficient a is α^(size-1-log a), since α^(size-1)
        // is 1. It is computed once and reused on every division step.
        val inverseLeadingTerm = galoisField.expTable[galoisField.size - galoisField.logTable[leadingTerm] - 1]
        val zero: GenericGFPoly = galoisField.zero
        var quotient: GenericGFPoly = zero
        // Long division. Each pass scales the generator so its leading term matches the
        // remainder's, shifts it by the degree gap and XOR-subtracts it, which lowers the
        // remainder's degree. A zero remainder stops the loop. The quotient is accumulated, but
        // only the remainder is used.
        while (remainder.degree() >= generator.degree()) {
            val currentCoefficients = remainder.coefficients
            if (currentCoefficients[0] == 0) {
                break
            }
            val degreeDifference = remainder.degree() - generator.degree()
            val remainderDegree = remainder.degree()
            val scale = galoisField.multiply(currentCoefficients[currentCoefficients.size - 1 - remainderDegree], inverseLeadingTerm)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val divisorField = generator.field
            val term: GenericGFPoly
            if (scale == 0) {
                term = divisorField.zero
            } else {
                val scaled = IntArray(divisorCoefficients.size + degreeDifference)
                for (i in divisorCoefficients.indices) {
                    scaled[i] = divisorField.multiply(divisorCoefficients[i], scale)
                }
                term = GenericGFPoly(divisorField, scaled)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GenericGFPoly
            if (scale == 0) {
                monomial = zero
            } else {
                val monomialCoefficients = IntArray(degreeDifference + 1)
                monomialCoefficients[0] = scale
                monomial = GenericGFPoly(galoisField, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        // Index 1 selects the remainder from the pair.
        val remainderCoefficients = arrayOf(quotient, remainder)[1].coefficients
        // After leading zeros are dropped, the remainder can have fewer than eccBytes
        // coefficients, so the gap is zero-filled first. With dataBytes 6, eccBytes 4 and a
        // 3-coefficient remainder, data[6] becomes 0 and the remainder lands in data[7..9].
        val lengthDiff = eccBytes - remainderCoefficients.size
        for (i2 in 0 until lengthDiff) {
            data[dataBytes + i2] = 0
        }
        System.arraycopy(remainderCoefficients, 0, data, dataBytes + lengthDiff, remainderCoefficients.size)
    }

    /**
     * Reads long_value for the key from the Preference table, using the database in first. Returns
     * null both when no row matches and when the stored column is null. The finally block closes
     * the cursor and releases the query on every path, including the early return.
     */
    public fun getLongPreference(str: String): Long? {
        val RoomSQLiteQuery2: RoomQuery = QueryFactory.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        RoomSQLiteQuery2.bindString(1, str)
        val database: RoomDb = this.first as RoomDb
        database.assertNotSuspendingTransaction()
        val query: Cursor = DbUtil.query(database, RoomSQLiteQuery2, false)
        try {
            if (query.moveToFirst() && !query.isNull(0)) {
                return query.getLong(0)
            }
            return null
        } finally {
            query.close()
            RoomSQLiteQuery2.release()
        }
    }

    /**
     * Kind 1 compares equal to a ValuePair whose first and second equal this instance's slots; all
     * other kinds use identity.
     */
    public override fun equals(other: Any?): Boolean {
        return when (kind) {
            1 -> ((other is ValuePair) && other.first == first && other.second == second)
            else -> super.equals(other)
        }
    }

    /**
     * Runs the gesture block through the runner in second at user-input priority, passing this
     * instance along with the block.
     */
    override suspend fun runGesture(block: GestureBlock) {
        val userInput: InputPriority = InputPriority.UserInput
        (second as MutationRunner).mutate(userInput, ScrollMutationBlock(this, block, null, 1))
    }

    /**
     * Only status codes 200 through 203 are parsed. Any other code, or a body that JSONObject
     * cannot parse, gives null. The isLoggable result is discarded.
     */
    public fun parseResponseJson(response: HttpResponse): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 2)
        val code = response.code
        var json: JSONObject? = null
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            val body = response.body
            try {
                json = JSONObject(body)
            } catch (e: Exception) {
                // An unparseable body yields null
            }
        }
        return json
    }

    /**
     * Kind 1 XORs the two slot hashes, using 0 for null, so (a, b) and (b, a) hash alike; all
     * other kinds use the identity hash.
     */
    public override fun hashCode(): Int {
        return when (kind) {
            1 -> (this.first?.hashCode() ?: 0).xor(this.second?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    /**
     * params must be SourceParams. The source stream looked up by its key is combined with the
     * extra stream, which observes Unit, and distinctUntilChanged drops consecutive equal combined
     * values.
     */
    override fun execute(params: Any, maxDepth: Boolean): Stream {
        val sourceParams = params as SourceParams
        val source: Stream = (this.first as SourceUseCase).execute(sourceParams.key, maxDepth)
        val extra: Stream = (this.second as ExtraUseCase).observe(Unit)
        val transform = CombineTransform(3, 0, null)
        return StreamOperators.distinctUntilChanged(CombinedStream(source, extra, transform, 0))
    }

    /**
     * Inserts inside a transaction on the database in first. setTransactionSuccessful runs only
     * after insert returns, so if insert throws, endTransaction runs without the transaction being
     * marked successful.
     */
    public fun persistEntry(entryVar: Preference) {
        val database: RoomDb = this.first as RoomDb
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (this.second as PreferenceInsertAdapter).insert(entryVar)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * first here is the criteria resolver, while second is another instance of this class whose
     * first must be a SearchRepository. The search stream is built from the repository's settings
     * plus the resolved query.
     */
    public suspend fun resolveCriteria(criteria: SearchCriteria): Stream {
        val delegate = this.second as PreferenceModule
        val resolved: SearchCriteria = (this.first as CriteriaResolver).resolve(criteria)
        val repository = delegate.first as SearchRepository
        val results: Stream = try {
            val source: Stream = repository.dataSource.search(
                repository.environment,
                repository.locale,
                repository.country,
                repository.pageSize,
                resolved.query,
                ArgumentUtils.copyOf(repository.flags)
            )
            val mapped = StreamOperators.distinctUntilChanged(MappedStream(source, 18))
            StreamOperators.flowOn(mapped, Schedulers.BACKGROUND)
        } catch (e: CancellationException) {
            throw e
        } catch (e2: Throwable) {
            val failure = FailureResult(AppError(e2, 2))
            SingleValueStream(failure, 1)
        }
        // Both the success stream and the failure stream pass through the same mapping,
        // de-duplication and background dispatch.
        val mapped = StreamOperators.distinctUntilChanged(MappedStream(results, 2))
        return StreamOperators.flowOn(mapped, Schedulers.BACKGROUND)
    }

    /**
     * Fills the target's fields according to kind. The target's class and the type in second must
     * match the branch; for example, kind 21 needs a ShareVoucherActivity and a SwitchingProvider,
     * which the AppComponentImpl constructor with kind 21 supplies.
     */
    override fun inject(target: Any) {
        when (kind) {
            19 -> {
                val screen = target as FeedScreen
                val component = this.first as AppComponentImpl
                screen.errorHandler = component.errorHandler()
                val factory = ViewModelFactories.create(component.viewModelCreators, component.viewModelKeys, component.viewModelCache, FeedViewModel::class.java, this.second as ScopedSwitchingProvider)
                screen.viewModelFactory = ViewModelFactoryHolder(factory)
                val domainFullName: String = component.domainFullName
                screen.domainSpec = RequestSpec(domainFullName, component.domainName, component.domainLocale)
                val settingsStore = component.settingsStore()
                screen.configAdapter = ConfigAdapter(settingsStore, 25)
            }
            20 -> {
                val screen = target as AlertsScreen
                val component = this.first as AppComponentImpl
                screen.analyticsTracker = component.analyticsTracker()
                screen.dateFormatter = AppComponentImpl.dateFormatter(component)
                screen.valueFormatter = ValueFormatter()
                screen.textMapper = TextMapper(24)
                // Kind 20 takes the router from an activity component held in second.
                screen.router = (this.second as ActivityComponent).router()
                screen.featureToggles = AppComponentImpl.featureToggles(component)
                screen.userSession = component.userSessionProvider.get() as UserSession
            }
            21 -> {
                val activity: BaseActivity = target as ShareVoucherActivity
                val component = this.first as AppComponentImpl
                activity.errorHandler = component.errorHandler()
                val factory = ViewModelFactories.create(component.viewModelCreators, component.viewModelKeys, component.viewModelCache, ShareVoucherViewModel::class.java, this.second as SwitchingProvider)
                activity.viewModelFactory = ViewModelFactoryHolder(factory)
                activity.userSession = component.userSessionProvider.get() as UserSession
            }
            22 -> {
                val screen = target as GroupsScreen
                screen.listingAdapter = (this.second as ListingComponent).adapterFactory()
                screen.textMapper = TextMapper(22)
                val component = this.first as AppComponentImpl
                screen.userSession = component.userSessionProvider.get() as UserSession
                screen.featureToggles = AppComponentImpl.featureToggles(component)
            }
            23 -> {
                val screen = target as ThreadScreen
                screen.titleMapper = TextMapper(13)
                val component = this.first as AppComponentImpl
                screen.analyticsTracker = component.analyticsTracker()
                screen.dateFormatter = AppComponentImpl.dateFormatter(component)
                screen.valueFormatter = ValueFormatter()
                screen.headerBinder = androidx.credentials.playservices.a_2()
                screen.descriptionBinder = androidx.credentials.playservices.b_2()
                screen.priceBinder = WidgetBinder()
                screen.badgeBinder = BadgeBinder()
                screen.noteBinder = NoteBinder()
                screen.merchantBinder = androidx.credentials.playservices.b_2()
                screen.voucherBinder = androidx.credentials.playservices.b_2()
                screen.shippingBinder = androidx.credentials.playservices.a_2()
                screen.discountFormatter = ValueFormatter()
                screen.linkBinder = androidx.credentials.playservices.a_2()
                screen.statusBadgeBinder = BadgeBinder()
                screen.footnoteBinder = NoteBinder()
                screen.ratingBinder = WidgetBinder()
                screen.commentBinder = ItemBinder()
                screen.replyBinder = ItemBinder()
                screen.relatedBinder = ItemBinder()
                screen.imageBinder = ItemBinder()
                screen.timerBinder = WidgetBinder()
                screen.locationBinder = WidgetBinder()
                screen.expiryBinder = NoteBinder()
                screen.temperatureFormatter = ValueFormatter()
                val listingComponent = this.second as ListingComponent
                screen.sectionAdapter = listingComponent.sectionAdapter()
                screen.sectionDecorator = ListingComponent.sectionDecorator(listingComponent)
                screen.labelMapper = TextMapper(22)
                screen.listingMapper = ListingMapper(24)
                screen.captionMapper = TextMapper(23)
                screen.featureToggles = AppComponentImpl.featureToggles(component)
                screen.userSession = component.userSessionProvider.get() as UserSession
            }
            // Sets the same fields as kind 23, except that the section adapter and decorator come
            // from a thread component in second rather than a listing component.
            24 -> {
                val screen = target as ThreadScreen
                screen.titleMapper = TextMapper(13)
                val component = this.first as AppComponentImpl
                screen.analyticsTracker = component.analyticsTracker()
                screen.dateFormatter = AppComponentImpl.dateFormatter(component)
                screen.valueFormatter = ValueFormatter()
                screen.headerBinder = androidx.credentials.playservices.a_2()
                screen.descriptionBinder = androidx.credentials.playservices.b_2()
                screen.priceBinder = WidgetBinder()
                screen.badgeBinder = BadgeBinder()
                screen.noteBinder = NoteBinder()
                screen.merchantBinder = androidx.credentials.playservices.b_2()
                screen.voucherBinder = androidx.credentials.playservices.b_2()
                screen.shippingBinder = androidx.credentials.playservices.a_2()
                screen.discountFormatter = ValueFormatter()
                screen.linkBinder = androidx.credentials.playservices.a_2()
                screen.statusBadgeBinder = BadgeBinder()
                screen.footnoteBinder = NoteBinder()
                screen.ratingBinder = WidgetBinder()
                screen.commentBinder = ItemBinder()
                screen.replyBinder = ItemBinder()
                screen.relatedBinder = ItemBinder()
                screen.imageBinder = ItemBinder()
                screen.timerBinder = WidgetBinder()
                screen.locationBinder = WidgetBinder()
                screen.expiryBinder = NoteBinder()
                screen.temperatureFormatter = ValueFormatter()
                val threadComponent = this.second as ThreadComponent
                screen.sectionAdapter = ThreadComponent.sectionAdapter(threadComponent)
                screen.sectionDecorator = ThreadComponent.sectionDecorator(threadComponent)
                screen.labelMapper = TextMapper(22)
                screen.listingMapper = ListingMapper(24)
                screen.captionMapper = TextMapper(23)
                screen.featureToggles = AppComponentImpl.featureToggles(component)
                screen.userSession = component.userSessionProvider.get() as UserSession
            }
            25 -> {
                val screen = target as MerchantScreen
                screen.merchantAdapter = (this.second as StorefrontComponent).merchantAdapter()
                val component = this.first as AppComponentImpl
                screen.analyticsTracker = component.analyticsTracker()
                screen.dateFormatter = AppComponentImpl.dateFormatter(component)
                screen.valueFormatter = ValueFormatter()
                screen.modelMapper = ModelMapper(2)
                screen.textMapper = TextMapper(2)
                screen.listingMapper = ListingMapper(24)
                screen.featureToggles = AppComponentImpl.featureToggles(component)
                screen.userSession = component.userSessionProvider.get() as UserSession
            }
            else -> {
                // Every kind not matched above, including 26 from the AppComponentImpl
                // constructor, injects only the view-model factory, which requires a
                // ScopedSwitchingProvider in second.
                val screen = target as OverviewScreen
                val component = this.first as AppComponentImpl
                val factory = ViewModelFactories.create(component.viewModelCreators, component.viewModelKeys, component.viewModelCache, OverviewViewModel::class.java, this.second as ScopedSwitchingProvider)
                screen.viewModelFactory = ViewModelFactoryHolder(factory)
            }
        }
    }

    /**
     * True when either node set holds at least one node; false only when both are empty.
     */
    public fun isNotEmpty(): Boolean {
        return !(((this.second as DepthOrderedNodeSet).set as SortedNodeSet).isEmpty() && ((this.first as DepthOrderedNodeSet).set as SortedNodeSet).isEmpty())
    }

    /**
     * Copies the stored initial padding into a fresh object on each call. The callback in first
     * can then change the padding it receives without touching the values kept in second.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val padding = RelativePadding()
        val initial = this.second as RelativePadding
        padding.start = initial.start
        padding.top = initial.top
        padding.end = initial.end
        padding.bottom = initial.bottom
        return (this.first as PaddingInsetsCallback).onApplyWindowInsets(view, insets, padding)
    }

    /**
     * Forwards every state to first. Success completes the result in second with the state, and
     * failure completes it with the failure's throwable; any other state, such as in progress,
     * leaves it pending.
     */
    public fun dispatchEvent(state: OperationState) {
        (this.first as V_2).i(state)
        val future = this.second as SettableResult
        if (state is OperationSuccess) {
            future.set(state)
        } else if (state is OperationFailure) {
            future.setException(state.throwable)
        }
    }

    /**
     * Removes this instance's task source from the pending map in second whatever the outcome; the
     * task argument is not read.
     */
    public override fun onComplete(task: Task?) {
        ((this.second as TaskTracker).pendingTasks as MutableMap<Any?, Any?>).remove(this.first as TaskSource)
    }

    /**
     * When the retry flag is off, the registrar's trigger state is cleared, the error is logged,
     * and the trigger in first is not re-queued. Otherwise the trigger is re-queued and a retry is
     * scheduled with a doubling delay.
     */
    public fun retryRegisterTrigger(th: Throwable) {
        val registrar = this.second as TriggerRegistrar
        registrar.verifyThread()
        registrar.registering = false
        val host = registrar.host as MeasurementHost
        if (!host.config.isEnabled(null, MeasurementFlags.RETRY_TRIGGERS)) {
            registrar.clearTriggerState()
            registrar.logger().errorLog.log("registerTriggerAsync failed with throwable", th)
            return
        }
        registrar.pendingTriggers().add(this.first as zzmy)
        // Starting from 1, the delay doubles after each scheduled retry: 1, 2, 4 … 64 seconds. The
        // next failure sees 128, resets the delay to 1 and only logs, leaving the trigger queued
        // without scheduling a retry.
        if (registrar.retryDelaySeconds > 64) {
            registrar.retryDelaySeconds = 1
            val logger: MeasurementLogger = registrar.logger()
            val appId: LogArg = MeasurementLogger.wrapArg(host.identity().appId())
            val error: LogArg = MeasurementLogger.wrapArg(th.toString())
            logger.warningLog.logPair(appId, "registerTriggerAsync failed. May try later. App ID, throwable", error)
            return
        }
        val logger: MeasurementLogger = registrar.logger()
        val appId: LogArg = MeasurementLogger.wrapArg(host.identity().appId())
        val delay: LogArg = MeasurementLogger.wrapArg(registrar.retryDelaySeconds.toString())
        val error: LogArg = MeasurementLogger.wrapArg(th.toString())
        logger.warningLog.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error)
        val i: Int = registrar.retryDelaySeconds
        // The retry task is created once and then reused; schedule takes milliseconds, hence the
        // multiplication by 1000.
        if (registrar.retryTask == null) {
            registrar.retryTask = TriggerRetryTask(registrar, host, 0)
        }
        registrar.retryTask!!.schedule((i * 1000).toLong())
        registrar.retryDelaySeconds = registrar.retryDelaySeconds shl 1
    }

    /**
     * Events without a name are dropped, and a missing params bundle becomes an empty one. A
     * params "_o" value equal to "clx" routes the event to the receiver in first; anything else
     * routes it to the one in second, and a null receiver drops it. The toString and isLoggable
     * results are discarded, and the int argument is unused.
     */
    public fun forwardAnalyticsEvent(i: Int, bundle: Bundle) {
        bundle.toString()
        Log.isLoggable("FirebaseCrashlytics", 2)
        val string: String? = bundle.getString("name")
        if (string != null) {
            var builder: Bundle? = bundle.getBundle("params")
            if (builder == null) {
                builder = Bundle()
            }
            val receiver: EventReceiver? = if ("clx" == builder.getString("_o")) this.first as EventReceiver? else this.second as EventReceiver?
            if (receiver != null) {
                receiver.onEvent(builder, string)
            }
        }
    }

    /**
     * Kind 1 prints both slots as Pair{first second}. Kind 18 prints the nine strength entries of
     * the variable in first between brackets, then the variable itself; with first null, as the
     * GoalRow constructor leaves it, the result is "[ ] null".
     */
    public override fun toString(): String {
        return when (kind) {
            1 -> {
                val formatted = String.format("Pair{%s %s}", first, second)
                formatted
            }
            18 -> {
                val sb = StringBuilder()
                sb.insert(0, "[ ")
                if (this.first != null) {
                    var i = 0
                    while (i < 9) {
                        sb.append((this.first as ConstraintVariable).strengthVector[i]).append(" ")
                        i++
                    }
                }
                sb.append("] ")
                val append = sb.append(this.first as ConstraintVariable?).toString()
                append
            }
            else -> super.toString()
        }
    }

    public companion object {

        /**
         * Copies settings values into the request headers. putHeaderIfPresent skips any null
         * value, so a missing setting leaves its header out.
         */
        @JvmStatic
        public fun applyHeaders(request: RequestSpec, settings: SettingsRequest) {
            putHeaderIfPresent(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.googleAppId)
            putHeaderIfPresent(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeaderIfPresent(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.4")
            putHeaderIfPresent(request, "Accept", "application/json")
            putHeaderIfPresent(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.deviceModel)
            putHeaderIfPresent(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.osBuildVersion)
            putHeaderIfPresent(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.osDisplayVersion)
            putHeaderIfPresent(request, "X-CRASHLYTICS-INSTALLATION-ID", (settings.installIdProvider as InstallationIdProvider).fetchInstallationId().installationId)
        }

        @JvmStatic
        public fun putHeaderIfPresent(request: RequestSpec, name: String, value: String?) {
            if (value != null) {
                (request.headers as HashMap<String, String>).put(name, value)
            }
        }

        @JvmStatic
        public fun buildQueryParams(settings: SettingsRequest): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            map.put("build_version", settings.buildVersion)
            map.put("display_version", settings.displayVersion)
            map.put("source", Integer.toString(settings.source))
            val instanceId = settings.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                map.put("instance", instanceId)
            }
            return map
        }
    }
}
