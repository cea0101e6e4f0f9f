package app.di2

import com.pelnono.database.PepperDatabase
import dagger.internal.Preconditions

// Returns one DAO of the database, picked by index
internal class DaoProvider(databaseProvider: dagger.internal.Provider<*>, index: Int) : dagger.internal.Factory<Any> {
    /**
     * Fixed at construction. It picks which DAO getter get() calls, and it never changes
     * afterward.
     */
    private val selector: Int
    private val pepperDatabaseProvider: javax.inject.Provider<*>

    /**
     * The index is stored unchecked. Any value outside 0 to 28, including negative ones, falls to
     * the else branch and yields the ThreadDetailsDao.
     */
    init {
        selector = index
        pepperDatabaseProvider = databaseProvider
    }

    /**
     * Looks up the database from its provider on every call, then returns one DAO from it. Callers
     * depend on these index numbers, so inserting or renumbering a branch silently hands existing
     * callers a different DAO.
     */
    override fun get(): Any {
        when (selector) {
            0 -> {
                // Each branch checks the DAO with requireNonNullReturn before returning it, so
                // this method's result passes that check for every index.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadUserDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            1 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getConversationDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            2 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getConversationListDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            3 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getConversationQueryDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            4 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadReadDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            5 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getBannerDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            6 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getEntityLoaderDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            7 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadRelationsDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            8 -> {
                // Index 8 and index 10 return two separate thread list getters. Keep the numbers
                // distinct when editing either one.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadListDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            9 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getCriteriaThreadListInfoDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            10 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadListDao2()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            11 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getConversationCleanupDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            12 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getDestinationDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            13 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getItemDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            14 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getDestinationUrlDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            15 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getDisclaimerDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            16 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadEventDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            17 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getGroupDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            18 -> {
                // Index 18 and index 25 call two separate thread DAO getters. Callers choose
                // between them by number alone.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            19 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getHeaderBannerMetaDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            20 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getHighlightedCommentDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            21 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getKeywordDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            22 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getKeywordListDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            23 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getListDatabaseAccess()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            24 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getListBannerMetadataDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            25 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadDao2()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            26 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getMessageDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            27 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getNotificationSourceDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            28 -> {
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getBannerMaintenanceDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }

            else -> {
                // The fallback for every index not matched above, not just 29. A mistyped index
                // therefore yields this DAO instead of failing.
                val dao = (pepperDatabaseProvider.get() as PepperDatabase).getThreadDetailsDao()
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
        }
    }
}
