package app.di2

import com.pelnono.database.PepperDatabase
import app.presentation.loading.g_2
import vf.c_2
import vf.e_2
import wf.a_2

/** Provides the DAOs of [PepperDatabase], chosen by [index]. */
class DaoProvider2(
    instanceProvider: e_2,
    val index: Int,
) : c_2 {
    /**
     * The single upstream provider is reused for every index, so its get() must yield a
     * PepperDatabase for this class to work.
     */
    val provider: a_2 = instanceProvider

    /**
     * Each call fetches the database again and asks it for a DAO, so nothing is cached here; any
     * reuse depends on the upstream provider and the database.
     */
    public override fun get(): Any? {
        // Every branch assigns this before the when ends, so the value returned is always the DAO
        // of the branch taken.
        var instance: Any?
        when (index) {
            0 -> {
                instance = (provider.get() as PepperDatabase).p0()
                // Every DAO passes through g_2.d before it is returned, the same as in
                // ServiceProvider2.
                g_2.d(instance)
            }
            1 -> {
                instance = (provider.get() as PepperDatabase).q0()
                g_2.d(instance)
            }
            2 -> {
                instance = (provider.get() as PepperDatabase).r0()
                g_2.d(instance)
            }
            3 -> {
                instance = (provider.get() as PepperDatabase).s0()
                g_2.d(instance)
            }
            4 -> {
                instance = (provider.get() as PepperDatabase).t0()
                g_2.d(instance)
            }
            5 -> {
                instance = (provider.get() as PepperDatabase).u0()
                g_2.d(instance)
            }
            6 -> {
                instance = (provider.get() as PepperDatabase).v0()
                g_2.d(instance)
            }
            7 -> {
                instance = (provider.get() as PepperDatabase).x0()
                g_2.d(instance)
            }
            8 -> {
                instance = (provider.get() as PepperDatabase).z0()
                g_2.d(instance)
            }
            9 -> {
                instance = (provider.get() as PepperDatabase).A0()
                g_2.d(instance)
            }
            10 -> {
                instance = (provider.get() as PepperDatabase).B0()
                g_2.d(instance)
            }
            11 -> {
                instance = (provider.get() as PepperDatabase).C0()
                g_2.d(instance)
            }
            12 -> {
                instance = (provider.get() as PepperDatabase).D0()
                g_2.d(instance)
            }
            13 -> {
                instance = (provider.get() as PepperDatabase).H0()
                g_2.d(instance)
            }
            14 -> {
                instance = (provider.get() as PepperDatabase).I0()
                g_2.d(instance)
            }
            15 -> {
                instance = (provider.get() as PepperDatabase).J0()
                g_2.d(instance)
            }
            16 -> {
                instance = (provider.get() as PepperDatabase).K0()
                g_2.d(instance)
            }
            17 -> {
                instance = (provider.get() as PepperDatabase).M0()
                g_2.d(instance)
            }
            18 -> {
                instance = (provider.get() as PepperDatabase).N0()
                g_2.d(instance)
            }
            19 -> {
                instance = (provider.get() as PepperDatabase).P0()
                g_2.d(instance)
            }
            20 -> {
                instance = (provider.get() as PepperDatabase).Q0()
                g_2.d(instance)
            }
            21 -> {
                instance = (provider.get() as PepperDatabase).R0()
                g_2.d(instance)
            }
            22 -> {
                instance = (provider.get() as PepperDatabase).S0()
                g_2.d(instance)
            }
            23 -> {
                instance = (provider.get() as PepperDatabase).T0()
                g_2.d(instance)
            }
            24 -> {
                instance = (provider.get() as PepperDatabase).U0()
                g_2.d(instance)
            }
            25 -> {
                instance = (provider.get() as PepperDatabase).V0()
                g_2.d(instance)
            }
            26 -> {
                instance = (provider.get() as PepperDatabase).W0()
                g_2.d(instance)
            }
            27 -> {
                instance = (provider.get() as PepperDatabase).X0()
                g_2.d(instance)
            }
            28 -> {
                instance = (provider.get() as PepperDatabase).Y0()
                g_2.d(instance)
            }
            else -> {
                instance = (provider.get() as PepperDatabase).a1()
                g_2.d(instance)
            }
        }
        return instance
    }
}
