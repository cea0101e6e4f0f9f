/*
 * Packs many unrelated roles into one class around a single mutable value field. The constructor
 * used, or a direct write to that field, fixes what value holds, and each member casts value to
 * the one type it needs before acting. A member whose cast does not fit the current value throws
 * ClassCastException. When value is null and the cast is to a non-null type, it throws
 * NullPointerException instead, so each instance serves only the roles that match its value.
 */
package app.sync3

import app.list.DelegateAdapter
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.OnApplyWindowInsetsListener as ApiClient
import bindings.SmileysSnapshot
import androidx.core.view.WindowInsetsCompat as ThreadMetaDataBinding
import app.network.api.RemoteCallRunner
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.tippingcanoe.hukd.R
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import dagger.android.DispatchingAndroidInjector
import data.PinnedCommentsListRepositoryImpl
import app.database.ProducerFlow
import app.ui.viewholder.DelegateProvider as DelegateHolder
import app.list.AdapterOnBindItemCollector as DependencyHolder
import app.state.DefaultError
import app.state.GlobalError
import androidx.recyclerview.widget.DiffUtil.ItemCallback as AdapterDelegateFactory
import kotlinx.coroutines.flow.flowOn
import dagger.android.AndroidInjector
import holders.RepositoryHolder
import dagger.android.AndroidInjector.Factory as InjectorFactory
import insets.InsetsHolder
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import app.ui.widgets.BottomSheetResultListener
import androidx.loader.app.LoaderManager
import javax.inject.Provider
import androidx.room.migration.Migration
import app.comment2.PinnedCommentListParams
import parsing.ParsedType
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceLoader
import javax.inject.Provider as DelegateProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.ShiftedFlow
import app.paging2.Success
import okhttp3.Route as ConnectionRoute
import app.settings2.CacheSettingsFragment
import smileys.SmileysRequestOutput
import app.dispatch.CompoundDrawableSpan
import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import com.google.android.gms.common.internal.service.zap as TelemetryServiceClient
import com.google.android.gms.common.internal.service.zai as TelemetryServiceProxy
import app.content.ToStringHelper
import app.common.navigation.ThemeColors
import app.usecase.UserRepositoryImpl

class WrappedConnectionAdapter : ApiClient, PreferenceLoader, RemoteCall<Any?, Any?>, AndroidInjector<Any> {

    /**
     * The only state; as a public JVM field, callers may assign any object to it directly.
     */
    @JvmField
    var value: Any? = null

    constructor() {
        value = null
    }

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * The argument 16 gives an empty LinkedHashMap, which addMigrations needs; any other number
     * gives an empty LinkedHashSet, which removeRoute needs.
     */
    constructor(routes: Int) {
        value = when (routes) {
            16 -> LinkedHashMap<Any?, Any?>()
            else -> LinkedHashSet<Any?>()
        }
    }

    /**
     * An empty routes map leaves value as an empty map. Keys use getName to match the exact-class
     * lookup in inject, and the finished map is unmodifiable.
     */
    constructor(routes: Map<Class<*>, Provider<InjectorFactory<*>>>) {
        // Re-keys the class-keyed entries by class name on top of the default bindings.
        value = run {
            var bindings: Map<*, *> = emptyMap<String, Provider<InjectorFactory<*>>>()
            if (!routes.isEmpty()) {
                var capacity: Int = routes.size
                capacity = when {
                    capacity < 3 -> capacity + 1
                    // With the 0.75 load factor, this capacity holds every entry without a resize.
                    // For example, 2 entries give 3, 6 entries give 6 / 0.75 + 1 = 9, and any size
                    // from 1 shl 30 up gives Int.MAX_VALUE.
                    capacity < 1 shl 30 -> ((capacity / 0.75f) + 1.0f).toInt()
                    else -> Int.MAX_VALUE
                }
                val merged: MutableMap<Any?, Any?> = LinkedHashMap(capacity)
                merged.putAll(bindings)
                for (entry in routes.entries) {
                    merged[(entry.key as Class<*>).name] = entry.value
                }
                bindings = Collections.unmodifiableMap(merged)
            }
            bindings
        }
    }

    /**
     * Colors come from the view's own theme: colorSecondary is the single spinner color and
     * colorOnSecondary its background. The listener is wrapped in BottomSheetResultListener before
     * it is registered.
     */
    constructor(swipe: SwipeRefreshLayout, listener: () -> Unit) {
        value = swipe
        swipe.setColorSchemeColors(*IntArray(1) { ThemeColors.resolve(swipe.context, R.attr.colorSecondary) } )
        swipe.setProgressBackgroundColorSchemeColor(ThemeColors.resolve(swipe.context, R.attr.colorOnSecondary))
        val refreshListener: SwipeRefreshLayout.OnRefreshListener = BottomSheetResultListener(listener)
        swipe.setOnRefreshListener(refreshListener)
    }

    /**
     * Here and in getAuthorization, value must be an HttpURLConnection that is not yet connected;
     * reading request properties after connecting throws IllegalStateException.
     */
    fun getContentType(): String? {
        return (value as HttpURLConnection).getRequestProperty("Content-Type")
    }

    /**
     * value may be null here. The task gets its null result only after zae returns, so a
     * RemoteException from that call leaves the task uncompleted by this method.
     */
    @Throws(RemoteException::class)
    override fun accept(o: Any, o1: Any) {
        val client = o as TelemetryServiceClient
        val taskCompletionSource = o1 as CompletionSource<Void?>
        val service = client.service as TelemetryServiceProxy
        service.zae(value as TelemetryData?)
        taskCompletionSource.setResult(null)
    }

    /**
     * Indexes migrations in the LinkedHashMap from the Int constructor with 16, mapping each start
     * version to a TreeMap of end version to migration. For example, migrations 1 to 2, 1 to 3 and
     * 2 to 3 give {1: {2, 3}, 2: {3}}. A later migration with the same start and end versions
     * replaces the earlier one.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration: Migration in migrations) {
            val startVersion: Int = migration.startVersion
            val endVersion: Int = migration.endVersion
            val migrationsByStart = value as LinkedHashMap<Int, TreeMap<Int, Migration>>
            var commitTask: TreeMap<Int, Migration>? = migrationsByStart[startVersion]
            if (commitTask == null) {
                commitTask = TreeMap()
                migrationsByStart[startVersion] = commitTask
            }
            if (commitTask.containsKey(endVersion)) {
                java.lang.String.valueOf(commitTask[endVersion])
                migration.toString()
            }
            commitTask[endVersion] = migration
        }
    }

    /**
     * Serializes concurrent removals on one adapter; value must be the mutable set from the Int
     * constructor with a number other than 16.
     */
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        (value as MutableSet<ConnectionRoute>).remove(route)
    }

    /**
     * routes must be PinnedCommentListParams, and value must be a RepositoryHolder over
     * PinnedCommentsListRepositoryImpl. The chosen observer is wrapped in ProducerFlow, then
     * consecutive equal emissions are dropped and upstream work runs on the io dispatcher. Both
     * outcomes get the same ShiftedFlow wrapper.
     */
    fun loadList(routes: Any): DataFlow<*> {
        routes as PinnedCommentListParams
        val model = (value as RepositoryHolder).repository as PinnedCommentsListRepositoryImpl
        val type = routes.listId
        return try {
            // Ordinal 0 selects the CreatedAtDesc observer and ordinal 1 the CreatedAtAsc one. Any
            // other ordinal throws, and the Throwable catch turns that into a one-item Failure
            // flow.
            val flow = when (ParsedType.parseSortOrder(type.sortOrder).ordinal) {
                0 -> model.localSource.observeModelsOrderByCreatedAtDesc(type.id)
                1 -> model.localSource.observeModelsOrderByCreatedAtAsc(type.id)
                else -> throw NoWhenBranchMatchedException()
            }
            (
                (
                    ProducerFlow(
                    flow,
                    model,
                    type, 1
                )
            ).distinctUntilChanged()).flowOn(
                model.dispatchers.io)
        } catch (e2: CancellationException) {
            // Rethrown so that cancellation is not turned into a Failure. Only errors raised while
            // the chain is assembled reach these catches, not errors thrown later while a
            // collector runs the flow.
            throw e2
        } catch (e2: Throwable) {
            kotlinx.coroutines.flow.flowOf(Failure(DefaultError(e2)))
        }.let {
            ShiftedFlow(it, 15)
        }
    }

    fun getConnection(): Any? {
        return value as HttpURLConnection
    }

    fun getRequestMethod2(): String? {
        return (value as HttpURLConnection).requestMethod
    }

    fun getUrl(): String? {
        return (value as HttpURLConnection).url.toExternalForm()
    }

    /**
     * value must be a CompoundDrawableSpan. A failed load is returned unchanged; otherwise smileys
     * are stored in list order, and an empty list gives Success(Unit) at once.
     */
    suspend fun fetchItems(routes: Unit): AbstractTask {
        val requestOutput = value as CompoundDrawableSpan
        val list = when (val task: AbstractTask = requestOutput.loadSmileys()) {
            is Success -> 
                task.value
            is Failure -> 
                
                return task
        }
        
        for (smiley: SmileysRequestOutput in list as List<SmileysRequestOutput>) {
            when (val task: AbstractTask = (requestOutput.snapshot as SmileysSnapshot).storeSmiley(smiley)) {
                is Success -> {
                    continue
                }
                is Failure -> {
                    // The first failed store stops the loop, and smileys stored before it are not
                    // undone here.
                    return Failure(task.value as GlobalError)
                }
            }
        }
        return Success(Unit)
    }

    fun getInputStream(): InputStream? {
        return null
    }

    /**
     * Must run before connecting, because HttpURLConnection throws IllegalStateException for
     * request-property changes after that.
     */
    fun setAuthorization(s: String?) {
        (value as HttpURLConnection).setRequestProperty("Authorization", s)
    }

    /**
     * value must be the map from the Map constructor. Lookup uses the exact runtime class name
     * with no supertype fallback, and a null o throws NullPointerException.
     */
    override fun inject(o: Any?) {
        val entry = (value as Map<String?, DelegateProvider<*>?>)[o!!.javaClass.name]
        if (entry == null) {
            val factories = value as Map<String?, DelegateProvider<*>?>
            var errorMessage: String
            val keys: ArrayList<String?> = ArrayList<String?>()
            var clazz: Class<*>? = o.javaClass
            // Walks the superclass chain, not interfaces, collecting bound names only to build a
            // more helpful error. For example, with a binding for Base but none for Sub extends
            // Base, injecting a Sub gives a message that names Sub and lists [Base].
            while (clazz != null) {
                if (factories.containsKey(clazz.canonicalName)) {
                    keys.add(clazz.canonicalName)
                }
                clazz = clazz.superclass
            }
            errorMessage = if (keys.isEmpty()) {
                ToStringHelper.concat(
                    "No injector factory bound for Class<",
                    o.javaClass.canonicalName,
                    ">"
                )
            } else {
                String.format(
                    "No injector factory bound for Class<%1\$s>. Injector factories were bound for supertypes of %1\$s: %2\$s. Did you mean to bind an injector factory for the subtype?",
                    o.javaClass.canonicalName,
                    keys
                )
            }
            throw IllegalArgumentException(errorMessage)
        }
        val injectorFactory: InjectorFactory<Any> = entry.get() as InjectorFactory<Any>
        // The catch covers both create and inject, so a ClassCastException from either is reported
        // as the factory not fitting this type, with the original exception as cause.
        try {
            injectorFactory.create(o).inject(o)
            return
        } catch (e2: ClassCastException) {
            val name: String = java.lang.String.join("",
                injectorFactory.javaClass.canonicalName,
                " does not implement AndroidInjector.Factory<",
                o.javaClass.canonicalName,
                ">"
            )
            throw RuntimeException(name, e2)
        }
    }

    /**
     * value must be a UserRepositoryImpl, and the result of performRequest is returned unchanged.
     */
    suspend fun resendActivationEmail(routes: Unit): Any? {
        val remoteStore = (value as UserRepositoryImpl).remoteStore
        return RemoteCallRunner.performRequest(
            remoteStore.api.resendActivation(),
            remoteStore::toPostResendActivationEmailError,
            remoteStore,
            "AuthUserRemoteStoreImpl"
        )
    }

    /**
     * The holder gets the left, top and right insets before applyInsets runs, so it sees all three
     * new values. The bottom inset is not copied, and the insets are returned without being
     * consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: ThreadMetaDataBinding): ThreadMetaDataBinding {
        val left = insets.systemWindowInsetLeft
        val holder = value as InsetsHolder
        holder.insetLeft = left
        holder.insetTop = insets.systemWindowInsetTop
        holder.insetRight = insets.systemWindowInsetRight
        holder.applyInsets()
        return insets
    }

    fun getAuthorization(): String? {
        return (value as HttpURLConnection).getRequestProperty("Authorization")
    }

    /**
     * value must be a CacheSettingsFragment. initLoader with this fixed id reuses an existing
     * loader of that id rather than restarting it, so a repeat click while the loader exists does
     * not restart it. Returning true marks the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = value as CacheSettingsFragment
        LoaderManager.getInstance(fragment).initLoader(R.id.loader_clear_database_data, null, fragment.loaderCallbacks)
        return true
    }

    /**
     * value must be the DiffUtil.ItemCallback for emptystate.FooterTimed items, and a new
     * DelegateAdapter is built on each call.
     */
    fun buildRequest(delegateHolder: DelegateHolder, dependencyHolder: DependencyHolder? = null): DelegateAdapter {
        return DelegateAdapter(delegateHolder, value as AdapterDelegateFactory<emptystate.FooterTimed>, dependencyHolder, true)
    }

}
