/*
 * Hands out one data-access object of PepperDatabase per factory instance, with the index fixed at
 * construction choosing which accessor get() calls. Each get() call asks the wrapped provider for
 * the database, casts it, calls the accessor for its index and runs the result through Dagger's
 * null check before returning it. The factory keeps no state beyond the provider and the index and
 * caches nothing, so every call asks the provider and the database again.
 */
package app.di2

import com.pelnono.database.PepperDatabase
import dagger.internal.Preconditions

/** Provides the DAOs of [PepperDatabase], chosen by [index]. */
class DaoProvider2(
    instanceProvider: dagger.internal.Provider<*>,
    val index: Int,
) : dagger.internal.Factory<Any> {
    /**
     * One provider serves every index; it must yield a PepperDatabase, since every branch of get()
     * casts its result to that class, and any other object ends the call with a
     * ClassCastException.
     */
    val provider: javax.inject.Provider<*> = instanceProvider

    /**
     * Resolves the database afresh on every call and picks the accessor by index: indices 0 to 28
     * each map to one accessor, and every other value, negative ones included, falls to the else
     * branch, so both 29 and -1 return updateDao(). Each branch passes its result to the null
     * check, which throws on null, so this method never returns null despite its nullable return
     * type.
     */
    public override fun get(): Any? {
        // Left without an initial value because each branch below assigns it, which is what lets
        // it be returned after the when; a new branch that skipped the assignment would not
        // compile.
        var instance: Any?
        when (index) {
            0 -> {
                // The cast happens before the accessor is called, so a provider of the wrong type
                // fails here, before anything is asked of the database.
                instance = (provider.get() as PepperDatabase).p0()
                // Every DAO passes through Preconditions.checkNotNullFromProvides before it is returned, the same as in
                // ServiceProvider2.
                Preconditions.checkNotNullFromProvides(instance)
            }
            1 -> {
                instance = (provider.get() as PepperDatabase).q0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            2 -> {
                instance = (provider.get() as PepperDatabase).r0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            3 -> {
                instance = (provider.get() as PepperDatabase).s0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            4 -> {
                instance = (provider.get() as PepperDatabase).t0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            5 -> {
                instance = (provider.get() as PepperDatabase).u0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            6 -> {
                instance = (provider.get() as PepperDatabase).v0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            7 -> {
                instance = (provider.get() as PepperDatabase).x0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            8 -> {
                instance = (provider.get() as PepperDatabase).z0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            9 -> {
                instance = (provider.get() as PepperDatabase).A0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            10 -> {
                instance = (provider.get() as PepperDatabase).B0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            11 -> {
                instance = (provider.get() as PepperDatabase).C0()
                Preconditions.checkNotNullFromProvides(instance)
            }
            12 -> {
                instance = (provider.get() as PepperDatabase).daoHolder()
                Preconditions.checkNotNullFromProvides(instance)
            }
            13 -> {
                instance = (provider.get() as PepperDatabase).countDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            14 -> {
                instance = (provider.get() as PepperDatabase).notificationCountDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            15 -> {
                instance = (provider.get() as PepperDatabase).searchSectionFlows()
                Preconditions.checkNotNullFromProvides(instance)
            }
            16 -> {
                instance = (provider.get() as PepperDatabase).listQueries()
                Preconditions.checkNotNullFromProvides(instance)
            }
            17 -> {
                instance = (provider.get() as PepperDatabase).subscribedKeywordDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            18 -> {
                instance = (provider.get() as PepperDatabase).headerBannerTagDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            19 -> {
                instance = (provider.get() as PepperDatabase).threadGroupDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            20 -> {
                instance = (provider.get() as PepperDatabase).richContentDao2()
                Preconditions.checkNotNullFromProvides(instance)
            }
            21 -> {
                instance = (provider.get() as PepperDatabase).threadLocationDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            22 -> {
                instance = (provider.get() as PepperDatabase).threadMetadataDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            23 -> {
                instance = (provider.get() as PepperDatabase).reminderDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            24 -> {
                instance = (provider.get() as PepperDatabase).trackerDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            25 -> {
                instance = (provider.get() as PepperDatabase).threadExtrasDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            26 -> {
                instance = (provider.get() as PepperDatabase).tierLevelInfoDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            27 -> {
                instance = (provider.get() as PepperDatabase).threadWriteDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            28 -> {
                instance = (provider.get() as PepperDatabase).tierLevelInfoMaintenanceDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
            else -> {
                // Catch-all for any index not listed above, so an index outside 0 to 28 never
                // fails for lack of a matching branch but yields this DAO.
                instance = (provider.get() as PepperDatabase).updateDao()
                Preconditions.checkNotNullFromProvides(instance)
            }
        }
        // Reached only after the chosen branch's null check has passed, so the value here is the
        // accessor's non-null result.
        return instance
    }
}
