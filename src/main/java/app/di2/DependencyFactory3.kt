/*
 * Turns a single upstream provider into one object chosen by an integer index, acting as a Dagger
 * Factory<Any>. get() reads the provider once, casts the value to the type that index expects, and
 * then either passes it to a constructor or, for the database cases, calls a DAO accessor on it.
 * Some indices produce what others consume: index 6 builds the LocalStoreHolder that index 5 casts
 * its input to, and index 20 builds the RichContentParsingHelper that index 19 needs. Nothing is
 * cached, so every get() call asks the provider again.
 */
package app.di2

import retrofit2.Retrofit
import app.account.session.AuthenticatedUserRepository
import app.account.session.PepperDefaults
import app.cleanup.CleanupHolder
import app.database.RepositoryBundle
import app.follow.ContextHolder
import app.flow3.AnalyticsSessionStateHolder
import app.flow3.StateHolder
import app.flow3.Transform
import app.loading.LocalStoreHolder
import app.mapper.ClickableUiElementMapper
import app.mapper.LorlazaSubscriptionMapper
import app.mapper.LorlazaSubscriptionStatusMapper
import app.mapper.RuleMapper
import app.mapper.ValidationRulesMapper
import app.bririnia.BririNiaViewModel
import app.network.BaseUrlHolder
import app.network.MultipartFormInterceptor
import app.network.SessionIdRequestInterceptor
import app.network.UserAgentInterceptor
import app.network.api.ConfigurationApi
import app.paging2.Marker
import dagger.internal.Preconditions
import app.richcontent.RichContentParsingHelper
import app.ui.actions.BitmapLoader
import app.ui.actions.NotificationSoundHelper
import android.content.Context
import com.pelnono.database.PepperDatabase
import com.squareup.moshi.Moshi
import app.feed3.IncludeCountersValueBuilder as PepperIncludeCountersValueBuilder
import features.ThreadFeatureProvider
import json.JsonAdapterFactory
import oauth.OAuthRequestSigner
import mascot.GetMascotCardUseCase
import preferences2.DefaultPreferencesSetup
import notification.NotificationManagerWrapper
import http.CommentActions
import http.HttpClient
import state.ScreenState

/**
 * Builds one dependency per [index], reading its single input from [provider].
 */
public class DependencyFactory3 private constructor(
    public val index: Int,
    public val provider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {
    /**
     * Delegates to the private constructor with the arguments swapped, so a caller holding a
     * dagger.internal.Provider can pass it first. The delegation compiles only because that type
     * is also a javax.inject.Provider.
     */
    public constructor(
        provider: dagger.internal.Provider<*>,
        index: Int,
    ) : this(index, provider)

    /**
     * Chooses the provider from the index alone. Index 8 gets ConstantProviders.provider16, index
     * 9 gets provider17, and every other index gets provider7. The chosen provider must return
     * what get() casts to for that index; for example, index 8 needs provider16 to yield a
     * LorlazaSubscriptionStatusMapper. A mismatch surfaces as a ClassCastException only when get()
     * runs, not at construction.
     */
    public constructor(
        index: Int,
    ) : this(index, when (index) {
        8 -> ConstantProviders.provider16
        9 -> ConstantProviders.provider17
        else -> ConstantProviders.provider7
    })

    /**
     * Each branch calls provider.get() exactly once, and a value of the wrong type throws
     * ClassCastException at the cast. Any index outside 0 to 28, negatives included, falls to the
     * else branch and is treated as a PepperDatabase request for daoRegistry(). Branches that call
     * a constructor return a new instance on every call.
     */
    override fun `get`(): Any = when (index) {
            0 -> {
                val application = provider.`get`() as Context
                ContextHolder(application)
            }
            1 -> {
                val bitmapHelper = provider.`get`() as BitmapLoader
                NotificationSoundHelper(bitmapHelper)
            }
            2 -> {
                val context = provider.`get`() as Context
                NotificationManagerWrapper(context)
            }
            3 -> {
                val cleanupLocalDataStore = provider.`get`() as RepositoryBundle
                CleanupHolder(cleanupLocalDataStore)
            }
            4 -> {
                // Index 4 is the only case that returns a Retrofit-generated interface
                // implementation rather than an object constructed here. A new proxy is made on
                // each get() call.
                val retrofit = provider.`get`() as Retrofit
                // Creates the ConfigurationApi from the retrofit instance.
                retrofit.create(ConfigurationApi::class.java)
            }
            5 -> {
                val defaultPreferencesRepository = provider.`get`() as LocalStoreHolder
                DefaultPreferencesSetup(defaultPreferencesRepository)
            }
            6 -> {
                val defaultPreferencesLocalStore = provider.`get`() as PepperDefaults
                LocalStoreHolder(defaultPreferencesLocalStore)
            }
            7 -> {
                val timeProvider = provider.`get`() as Marker
                ClickableUiElementMapper(timeProvider)
            }
            8 -> {
                val lorlazaSubscriptionStatusMapper = provider.`get`() as LorlazaSubscriptionStatusMapper
                LorlazaSubscriptionMapper(lorlazaSubscriptionStatusMapper)
            }
            9 -> {
                val ruleApiRepresentationMapper = provider.`get`() as RuleMapper
                ValidationRulesMapper(ruleApiRepresentationMapper)
            }
            10 -> {
                val repository = provider.`get`() as ScreenState
                GetMascotCardUseCase(repository)
            }
            11 -> {
                // Expects the same type that index 10 produces, so a factory built with index 10
                // fits as this one's provider.
                val getBririnia = provider.`get`() as GetMascotCardUseCase
                BririNiaViewModel(getBririnia)
            }
            12 -> {
                val moshi = provider.`get`() as Moshi
                JsonAdapterFactory(moshi)
            }
            13 -> {
                val getAnalyticSessionUseCase = provider.`get`() as StateHolder
                AnalyticsSessionStateHolder(getAnalyticSessionUseCase)
            }
            14 -> {
                val requestWithSessionIdEnricher = provider.`get`() as Transform
                SessionIdRequestInterceptor(requestWithSessionIdEnricher)
            }
            15 -> {
                val baseUrl = provider.`get`() as String
                BaseUrlHolder(baseUrl)
            }
            16 -> {
                val okHttpOAuthConsumer = provider.`get`() as OAuthRequestSigner
                MultipartFormInterceptor(okHttpOAuthConsumer)
            }
            17 -> {
                val authenticatedUserPreferencesLocalDataStore = provider.`get`() as AuthenticatedUserRepository
                PepperIncludeCountersValueBuilder(authenticatedUserPreferencesLocalDataStore)
            }
            18 -> {
                val userAgentHeaderInterceptor = provider.`get`() as UserAgentInterceptor
                // apply returns the CommentActions itself after add, so HttpClient receives a
                // freshly constructed CommentActions with this interceptor added. Each get()
                // builds a new list and a new client.
                HttpClient(CommentActions().apply { add(userAgentHeaderInterceptor) })
            }
            19 -> {
                val richContentParsingHelper = provider.`get`() as RichContentParsingHelper
                ThreadFeatureProvider(richContentParsingHelper)
            }
            20 -> {
                // Builds the RichContentParsingHelper that index 19 casts its provider's value to.
                val context = provider.`get`() as Context
                RichContentParsingHelper(context)
            }
            21 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                // Indices 21 to 28 and the else branch all follow this pattern: cast to
                // PepperDatabase, call one accessor, and let checkNotNullFromProvides throw a
                // NullPointerException if the accessor returned null. A null DAO therefore never
                // leaves the factory.
                pepperDatabase.additionalInfoDao().also { Preconditions.checkNotNullFromProvides(it) }
            }
            22 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.androidTemplateNotificationDao().also { Preconditions.checkNotNullFromProvides(it) }
            }
            23 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.storageHolder().also { Preconditions.checkNotNullFromProvides(it) }
            }
            24 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.countStatementDao().also { Preconditions.checkNotNullFromProvides(it) }
            }
            25 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.databaseWrapper().also { Preconditions.checkNotNullFromProvides(it) }
            }
            26 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.commentDao().also { Preconditions.checkNotNullFromProvides(it) }
            }
            27 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.maintenanceDao().also { Preconditions.checkNotNullFromProvides(it) }
            }
            28 -> {
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.commentListDao().also { Preconditions.checkNotNullFromProvides(it) }
            }
            else -> {
                // Also the fallback for any unlisted index. A mistyped index quietly requests
                // daoRegistry() and fails only if the provider does not hold a PepperDatabase.
                val pepperDatabase = provider.`get`() as PepperDatabase
                pepperDatabase.daoRegistry().also { Preconditions.checkNotNullFromProvides(it) }
            }
        }
}
