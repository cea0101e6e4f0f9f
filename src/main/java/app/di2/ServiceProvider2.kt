/*
 * Supplies one object per factory instance, with the index fixed at construction choosing among
 * Room DAOs, a preferences database built through Room, preference wrappers, holders around
 * WorkManager and a component holder, and other objects. Every branch of get() calls the single
 * wrapped provider once and casts its result to the type that branch needs, so the provider given
 * at construction must match the index. Nothing is cached, so each get() call resolves the
 * dependency again and builds or fetches a new result.
 */
package app.di2

import androidx.room.Room
import androidx.work.WorkManager
import android.content.Context
import app.account.session.PepperPreferences
import app.lorlaza.data.LorlazaRepositoryImpl
import app.di.ComponentHolder
import app.forum.GetThreadTicketDetailFlowUseCase
import app.forum.SaveReminderOnboardingUseCase
import app.gallery3.ThreadListRepository
import app.gallery3.ThreadRepositoryImpl as ThreadRemoteDataStoreImpl
import app.notification.schedule.WorkManagerHolder
import notification.scheduling.SchedulerHolder
import app.prefs.AppPreferences
import app.prefs.DealsPreferences
import app.sponsored2.DeleteThreadListUseCase
import com.pelnono.database.PepperDatabase
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.pelnono.sharedpreferences.database.migration.MigrationFrom2To3
import com.pelnono.sharedpreferences.database.migration.MigrationFrom3To4
import com.pelnono.sharedpreferences.database.migration.MigrationFrom4To5
import components.ComponentBuilderHolder
import torvera.GetTorveRaSubscriptionStateUseCase
import lorlaza.LorlazaFetcher
import dagger.internal.Preconditions

/** Provides DAOs, preference stores and use cases, chosen by [index]. */
class ServiceProvider2(instanceProvider: dagger.internal.Provider<*>, val index: Int) :
    dagger.internal.Factory<Any> {

    /**
     * One provider serves every index; its object is cast to PepperDatabase for indices 0 to 13,
     * WorkManager for 14 and 16, ComponentHolder for 15, PreferencesDatabase for 17, 19, 23 and
     * 24, Context for 18, 20, 21 and 22, and other types for the rest, so a mismatch ends get()
     * with a ClassCastException.
     */
    val provider: javax.inject.Provider<*> = instanceProvider

    /**
     * Returns the value of the when expression directly; indices 0 to 28 each have a branch, and
     * every other value, such as 29 or -1, takes the else branch and builds a
     * GetThreadTicketDetailFlowUseCase.
     */
    override fun get(): Any? {
        return when (index) {
            0 -> {
                val dao = (provider.get() as PepperDatabase).userActionDao()
                // DAOs are passed to Preconditions.checkNotNullFromProvides before being returned; objects built here with a
                // constructor are not.
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            1 -> {
                val dao = (provider.get() as PepperDatabase).userActionMetaDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            2 -> {
                val dao = (provider.get() as PepperDatabase).userActivityDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            3 -> {
                val dao = (provider.get() as PepperDatabase).userActivityDao2()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            4 -> {
                val dao = (provider.get() as PepperDatabase).cacheDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            5 -> {
                val dao = (provider.get() as PepperDatabase).badgeDatabaseHolder()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            6 -> {
                val dao = (provider.get() as PepperDatabase).userProfileDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            7 -> {
                val dao = (provider.get() as PepperDatabase).userFullMetaDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            8 -> {
                val dao = (provider.get() as PepperDatabase).itemRepository()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            9 -> {
                val dao = (provider.get() as PepperDatabase).badgeDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            10 -> {
                val dao = (provider.get() as PepperDatabase).syncDaoHolder()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            11 -> {
                val dao = (provider.get() as PepperDatabase).userBadgeDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            12 -> {
                val dao = (provider.get() as PepperDatabase).voucherLabelStore()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            13 -> {
                val dao = (provider.get() as PepperDatabase).searchSuggestionDisplayDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            14 -> {
                // Indices 14 and 16 both cast to WorkManager but wrap it in different holder
                // types, so the same provider object can back either index.
                SchedulerHolder(
                    provider.get() as WorkManager,
                )
            }
            15 -> {
                ComponentBuilderHolder(
                    provider.get() as ComponentHolder,
                )
            }
            16 -> {
                WorkManagerHolder(
                    provider.get() as WorkManager,
                )
            }
            17 -> {
                // From here on, some DAOs come from PreferencesDatabase rather than
                // PepperDatabase, the database class that index 22 of this same factory builds.
                val dao = (provider.get() as PreferencesDatabase).anonymousUserDataDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            18 -> {
                // The Context-based branches construct a new preferences object on each call
                // rather than reusing one.
                AppPreferences(
                    provider.get() as Context,
                )
            }
            19 -> {
                val dao = (provider.get() as PreferencesDatabase).authenticatedUserDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            20 -> {
                DealsPreferences(
                    provider.get() as Context,
                )
            }
            21 -> {
                PepperPreferences(
                    provider.get() as Context,
                )
            }
            22 -> {
                // Builds the preferences database from the Context under a fixed file name;
                // nothing here caches it, so each call with index 22 creates a new database object
                // for the same file.
                val builder = Room.databaseBuilder(
                    provider.get() as Context,
                    PreferencesDatabase::class.java,
                    "pepper_preferences.db",
                )

                // Room applies these migrations in order when the stored schema version is older;
                // no destructive fallback is set here, so a version with no path through them
                // makes Room throw instead of clearing the file.
                builder.addMigrations(MigrationFrom2To3(), MigrationFrom3To4(), MigrationFrom4To5())

                builder.build()
            }
            23 -> {
                val dao = (provider.get() as PreferencesDatabase).userActivityCounterDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            24 -> {
                val dao = (provider.get() as PreferencesDatabase).userPrivacyChoicesDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            25 -> {
                // The dependency is resolved but not passed on.
                provider.get() as ThreadListRepository
                DeleteThreadListUseCase()
            }
            26 -> {
                // The dependency is resolved but not passed on.
                provider.get() as GetTorveRaSubscriptionStateUseCase
                androidx.credentials.playservices.b_2()
            }
            27 -> {
                // This is the only branch that takes LorlazaRepositoryImpl, so the provider for
                // index 27 must yield that class.
                LorlazaFetcher(
                    provider.get() as LorlazaRepositoryImpl,
                )
            }
            28 -> {
                // Index 28 and the else branch both cast to the same repository type, so one
                // provider can serve either use case.
                SaveReminderOnboardingUseCase(
                    provider.get() as ThreadRemoteDataStoreImpl,
                )
            }
            else -> {
                GetThreadTicketDetailFlowUseCase(
                    provider.get() as ThreadRemoteDataStoreImpl,
                )
            }
        }
    }
}
