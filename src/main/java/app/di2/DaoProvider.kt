/*
 * Wraps a provider of PepperDatabase as a Dagger factory that hands out one DAO. The integer given
 * at construction never changes, so each instance always serves the same accessor. On each call,
 * get() asks the wrapped provider for the database again, casts it to PepperDatabase, calls the
 * accessor that the integer selects and rejects a null result before returning it.
 */
package app.di2

import com.pelnono.database.PepperDatabase
import dagger.internal.Preconditions

// Returns one DAO of the database, picked by index
internal class DaoProvider(databaseProvider: dagger.internal.Provider<*>, index: Int) : dagger.internal.Factory<Any> {
    /**
     * Set once in init and read only by get(). Because get() returns Any, the caller must pick the
     * number whose branch calls the DAO it later casts the result to, or its own cast fails.
     */
    private val selector: Int
    /**
     * Typed as the javax.inject supertype of the Dagger provider passed in. No database reference
     * is kept here: the provider is asked for it on every get().
     */
    private val pepperDatabaseProvider: javax.inject.Provider<*>

    init {
        selector = index
        pepperDatabaseProvider = databaseProvider
    }

    /**
     * A cast failure surfaces in two places. The cast to PepperDatabase throws ClassCastException
     * if the provider yields anything else. A wrong index shows up only later, when the caller
     * casts the returned DAO.
     */
    override fun get(): Any {
        when (selector) {
            0 -> {
                // Every branch follows this pattern: fetch the database, call one accessor, reject
                // null, return. Whether repeated calls return the same DAO object depends on the
                // accessor, not on this class.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadUserDao()
                // Throws if the accessor returned null, so get() never hands null to the graph.
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            1 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).conversationDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            2 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).conversationListDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            3 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getConversationQueryDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            4 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadReadDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            5 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).bannerDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            6 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).entityLoaderDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            7 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadRelationsDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            8 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadListDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            9 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).criteriaThreadListInfoDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            10 -> {
                // Index 10 calls threadListDao2(), a different accessor from threadListDao() at
                // index 8, so the two indices cannot be swapped.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadListDao2()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            11 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).conversationCleanupDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            12 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).destinationDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            13 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).itemDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            14 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).destinationUrlDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            15 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).disclaimerDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            16 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadEventDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            17 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).groupDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            18 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            19 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).headerBannerMetaDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            20 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).highlightedCommentDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            21 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).keywordDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            22 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).keywordListDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            23 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).listDatabaseAccess()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            24 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).listBannerMetadataDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            25 -> {
                // Index 25 reaches threadDao2(), which is separate from threadDao() at index 18.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadDao2()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            26 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).messageDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            27 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).notificationSourceDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            28 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).bannerMaintenanceDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            else -> {
                // No number is set aside for this accessor. Every index without its own branch,
                // for example 29 or -1, returns threadDetailsDao() and raises no error.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).threadDetailsDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
        }
    }
}
