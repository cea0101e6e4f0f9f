package app.privacy

import android.app.Application
import androidx.room.Room
import app.paging2.Success
import app.paging2.WallClockMarker
import app.privacy.model.UserPrivacyChoice
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privacyconfig.PrivacyChoiceConfigurationProvider
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore
import zalletor.ZalleTorUpdater

/** The launch's privacy gate: consent counts as given once the choices, essentials allowed, are stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApprovedTrackersVersionManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
    private val store = ZalleTorLocalStore(db.userPrivacyChoicesDao(), context.getSharedPreferences("consent", 0))
    private val configuration = PrivacyChoiceConfigurationProvider()
    private val repository = UserZalleTorRepository(configuration, store)

    @Test
    fun consentIsGivenOnceChoicesAreSaved() = runBlocking {
        val manager = ApprovedTrackersVersionManager(repository, configuration, WallClockMarker(), this, ZalleTorUpdater(store))

        val before = manager.getZalleTorFlow().first() as Success
        assertFalse((before.value as UserZalleTor).hasUserGivenTheirConsent)
        // The first read finds no valid consent and launches a refresh that flushes the choices: let it end first.
        coroutineContext.job.children.toList().joinAll()

        SetUserZalleTorUseCase(repository).userZalleTorRepository.saveChoices(
            listOf(
                UserPrivacyChoiceParams(UserPrivacyChoice.ESSENTIALS, true),
                UserPrivacyChoiceParams(UserPrivacyChoice.FUNCTIONAL, false),
            )
        )
        val after = (manager.getZalleTorFlow().first() as Success).value as UserZalleTor
        assertTrue(after.hasUserGivenTheirConsent)
        assertEquals(false, after.userZalleTorValues[UserPrivacyChoice.FUNCTIONAL])
        db.close()
    }

    /**
     * Each read that finds no valid consent launches a refresh; a read meanwhile still finds the choices (a failed read
     * counts as consent given at launch, which then asks for the notification permission instead of the choices).
     */
    @Test
    fun aReadDuringARefreshFindsTheChoices() = runBlocking {
        val manager = ApprovedTrackersVersionManager(repository, configuration, WallClockMarker(), this, ZalleTorUpdater(store))
        val refreshing = launch(Dispatchers.Default) { while (true) store.refreshApprovedTrackers() }
        repeat(200) { assertTrue(manager.getZalleTorFlow().first() is Success) }
        refreshing.cancel()
        // The refreshes (the loop's and those the reads launched) end before the database closes.
        coroutineContext.job.children.toList().joinAll()
        db.close()
    }
}
