package app.postthread

import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.ui.feed.ViewModelFactory
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.core.os.BundleCompat
import androidx.room.Room
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.AuthenticatedUserRepository
import app.account.session.UserActivityCounterStore
import app.database.LorlazaRepository
import app.database.SyncHolder
import app.flow2.CoroutineDispatcherProvider
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import app.network.api.AccountApi
import app.network.api.AuthUserRemoteStoreImpl
import app.paging2.WallClockMarker
import app.richcontent.RichContentParsingHelper
import app.usecase.UserCompositeLocalDataStore
import app.usecase.UserRepositoryImpl
import app.wrappers.ThreadFeatureProvider
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import command.GlobalCommandHandlerFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import formatting.NumberFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import usecase.UserRepositoryFlowUseCase

/** A member's "add thread" from the Home tab: the kind picked in the post-thread sheet comes back as the sheet's result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostThreadSheetTest {
    /** Stands for MainActivity: injects the sheet as MainActivitySubcomponent.injectPostThreadFragment does. */
    class Screen : AppCompatActivity(), HasAndroidInjector {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            val dispatchers = CoroutineDispatcherProvider()
            val prefs = Room.inMemoryDatabaseBuilder(this, PreferencesDatabase::class.java).allowMainThreadQueries().build()
            val users = AuthenticatedUserRepository(dispatchers, prefs.authenticatedUserDao())
            val repository = storedUserRepository(this, prefs)
            (fragment as PostThreadFragment).apply {
                androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
                viewModelFactory = ViewModelFactory(dispatchers, UserRepositoryFlowUseCase(repository), GlobalComposeErrorHandlerFactory(), 1)
                imageRequestProviderFactory = ImageLoaderFactory(this@Screen)
                appInstanceInfoCache = AppInstanceInfoCache(users, lifecycleScope, AnonymousUserPreferencesLocalDataStore(dispatchers, prefs.anonymousUserDataDao()))
                globalCommandHandlerFactory = GlobalCommandHandlerFactory()
            }
        }
    }

    @Test
    fun pickedVoucherIsTheSheetsResult() {
        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()
        var picked: ThreadType? = null
        activity.supportFragmentManager.setFragmentResultListener("request_key:PostThreadBottomSheetFragment", activity) { _, result ->
            picked = BundleCompat.getParcelable(result, "result_key:thread_id_selected", ThreadType::class.java)
        }
        val sheet = PostThreadFragment()
        sheet.show(activity.supportFragmentManager, "PostThreadBottomSheetFragment")
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet's entries (deal, voucher, discussion ...), as shown while loading or once loaded.
        val items = when (val state = sheet.viewModel.uiState.value) {
            is LoadedState -> state.content.items
            else -> (state as LoadingState).content.items
        }
        sheet.viewModel.onItemClicked(items[1] as PostThreadBottomSheetItem)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ThreadType.VOUCHER, picked)
    }
}

/** The app's UserRepositoryImpl over [prefs]' stored signed-in user (its remote store unused here), as AppComponent builds it. */
internal fun storedUserRepository(context: Context, prefs: PreferencesDatabase): UserRepositoryImpl {
    val dispatchers = CoroutineDispatcherProvider()
    val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
    val users = AuthenticatedUserRepository(dispatchers, prefs.authenticatedUserDao())
    val lorlaza = LorlazaRepository(dispatchers, db.userProfileDao(), db.userFullMetaDao(), db.userBadgeDao(),
        null, null, null, null, null, null, null, null, null, null, null, null, null)
    val tierLevels = SyncHolder(dispatchers, db.threadWriteDao(), db.tierLevelInfoDao(), db.tierLevelInfoMaintenanceDao())
    val remote = AuthUserRemoteStoreImpl(Retrofit.Builder().baseUrl("http://localhost/").build().create(AccountApi::class.java),
        Moshi.Builder().build(), WallClockMarker(), users, object : NumberFormatter {}, ThreadFeatureProvider(RichContentParsingHelper(context)))
    return UserRepositoryImpl(dispatchers, remote, users, lorlaza, UserCompositeLocalDataStore(users, lorlaza, tierLevels),
        UserActivityCounterStore(prefs.userActivityCounterDao()), tierLevels)
}
