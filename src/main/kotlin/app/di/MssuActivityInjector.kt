package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import app.account.session.PostDeviceStore
import app.database.LorlazaRepository
import app.database.SyncHolder
import app.flow2.CoroutineDispatcherProvider
import app.mapper.ClickableUiElementMapper
import app.mapper.MssuMapper
import app.mapper.RuleMapper
import app.mapper.ScreenInformationMapper
import app.mapper.ToggleableUiElementMapper
import app.mapper.ValidationRulesMapper
import app.network.api.AuthApi
import app.network.api.MssuRemoteDataStore
import app.paging2.WallClockMarker
import app.richcontent.RichContentParsingHelper
import app.screen.validation.MssuScreenValidator
import app.screen2.ConfirmationStateCheck
import app.screen2.ScreenDataMapper
import app.screen2.ScreenListItemMapper
import app.screen2.ScreenStateMapper
import app.store.MssuCache
import app.teldelor.observers.MssuViewModel
import app.user.CleanAfterLogInUseCase
import app.usecase.UseCaseSemaphore
import app.usecase.UserCompositeLocalDataStore
import app.viewmodel.ViewModelFactory
import app.wrappers.ThreadFeatureProvider
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.mssu.MssuActivity
import com.squareup.moshi.Moshi
import coroutine.flow.PepperSettingsRepository
import dagger.android.AndroidInjector
import dagger.internal.MapBuilder
import javax.inject.Provider
import mssu.nav.MssuScreenMapper
import navigation.AdditionalScreenNavigator
import navigation.LogInUseCase
import navigation.ScreenNavigator
import navigation.StartFlowUseCase
import preferences.EmptyHolder
import retrofit2.Retrofit

/**
 * MssuActivity's injector, built from the singleton component: the factory of the flow's MssuViewModel (MultiProviderFactory
 * case 1's eight parts): its steps' use cases over one PepperSettingsRepository (the screens kept, the sign-up-or-login API,
 * the stores a signed-in step writes the user and its token pair to).
 */
class MssuActivityInjector(val singletonComponent: AppComponent) : AndroidInjector<Any> {

    private val context get() = singletonComponent.contextProvider.get() as Context
    private val dispatchers get() = singletonComponent.instanceProvider.get() as CoroutineDispatcherProvider

    private fun settingsRepository(): PepperSettingsRepository {
        val clock = WallClockMarker()
        val db = singletonComponent.pepperDatabaseProvider.get() as PepperDatabase
        val users = singletonComponent.authenticatedUserRepository()
        val remote = MssuRemoteDataStore(
            (singletonComponent.retrofitProvider.get() as Retrofit).create(AuthApi::class.java),
            MssuScreenValidator(),
            MssuMapper(ScreenInformationMapper(clock, ThreadFeatureProvider(RichContentParsingHelper(context)), ClickableUiElementMapper(clock),
                ToggleableUiElementMapper()), ValidationRulesMapper(RuleMapper())),
            singletonComponent.moshiProvider.get() as Moshi,
            EmptyHolder(),
        )
        val tierLevels = SyncHolder(dispatchers, db.threadWriteDao(), db.tierLevelInfoDao(), db.tierLevelInfoMaintenanceDao())
        return PepperSettingsRepository(MssuCache(), remote, MssuScreenMapper(),
            UserCompositeLocalDataStore(users, singletonComponent.lorlazaRepositoryProvider.get() as LorlazaRepository, tierLevels),
            singletonComponent.pepperUserActivityTracker(), PostDeviceStore(clock, dispatchers, context))
    }

    fun createViewModelFactory(): ViewModelFactory = ViewModelFactory(
        MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(1)
            .put(MssuViewModel::class.java, Provider {
                val semaphore = UseCaseSemaphore()
                val repository = settingsRepository()
                MssuViewModel(StartFlowUseCase(semaphore, repository), LogInUseCase(semaphore, repository, CleanAfterLogInUseCase(context)),
                    AdditionalScreenNavigator(semaphore, repository), ScreenNavigator(semaphore, repository),
                    ScreenStateMapper(ScreenDataMapper()), ScreenListItemMapper(), ConfirmationStateCheck(), dispatchers)
            })
            .build()
    )

    override fun inject(instance: Any) {
        (instance as MssuActivity).viewModelFactory = createViewModelFactory()
    }
}
