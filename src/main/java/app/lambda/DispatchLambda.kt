/*
 * Bundles many Compose content calls into one (Composer, Int) -> Unit object: fromArgs picks which
 * call invoke makes, and savedInstanceState and context are cast to whatever that call takes. The
 * constructors only fix fromArgs and the argument order, and invoke does all the work each time
 * the composer calls it. Nearly every branch forwards intArgs through updateChangedFlags and
 * ignores the composer's own flag argument; only branch 3 reads it. If a stored value doesn't fit
 * the selected branch, the cast throws ClassCastException when invoke runs, not when the object is
 * built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lambda

import app.adapter.delegates.ComposeHostFragment
import app.adapter.delegates.ThreadDetailFragment
import app.adapter.delegates.ThreadReplyFragment
import app.torvera.TorveRaFragment
import app.torvera.TorveRaFragment2
import search.fragment.EmptyStateFragment
import app.gallery.AppUtilsKt
import app.list.DelegateAdapter
import drareren.DrareRenFragment
import drareren.DrareRenFragment2
import drareren.BelraRoFragment
import app.postthread.PostThreadFragment
import app.thread.util.ThreadUtils
import app.threaddetail2.SectionContent
import app.ui.feed.ReferralOffersFragment
import app.userprofile.LoyaltyRewardsFragment
import app.userprofile.UserProfileFragment
import app.util2.DestinationFieldTypeParser
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.material.ProvideTextStyle
import androidx.fragment.app.Fragment
import androidx.compose.ui.Modifier

/**
 * The primary constructor is private, so instances come only through the three secondary
 * constructors. fromArgs 0 to 22 each pick a named branch, and any other value, negative ones
 * included, reaches the else branch, which calls screen on a PostThreadFragment.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda private constructor(
    private val fromArgs: Int,
    private val intArgs: Int,
    private val savedInstanceState: Any?,
    private val context: Any?,
) : (Composer, Int) -> Unit {

    /**
     * This constructor always selects branch 3, which calls e on the I.B_2 with intArgs as its
     * first argument and passes context through without a cast.
     */
    constructor(intArgs: Int, savedInstanceState: I.B_2, context: Any?) : this(
        3,
        intArgs,
        savedInstanceState,
        context,
    )

    /**
     * Here the caller supplies fromArgs, and nothing checks it against the Fragment and Modifier
     * types given, so it should name one of the fragment-content branches.
     */
    constructor(context: Fragment, savedInstanceState: Modifier, intArgs: Int, fromArgs: Int) : this(
        fromArgs,
        intArgs,
        savedInstanceState,
        context,
    )

    /**
     * This untyped overload takes its parameters in a different order from the primary
     * constructor; they are reordered into fromArgs, intArgs, savedInstanceState and context.
     */
    constructor(savedInstanceState: Any?, intArgs: Int, fromArgs: Int, context: Any?) : this(
        fromArgs,
        intArgs,
        savedInstanceState,
        context,
    )

    /**
     * composerInt is the changed mask from the composer, and only branch 3 uses it. Every other
     * branch sets bit 0 of what it passes: intArgs 0 gives 1 and intArgs 6 gives 7 before
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, composerInt: Int) {
        when (fromArgs) {
            // Branches 0, 1, 2, 6, 7, 8, 9 and 13 share one shape: savedInstanceState is the first
            // argument and context the second, each cast to the type that callee takes.
            0 -> ThreadUtils.drawBackground(
                savedInstanceState as Modifier,
                context as Function1<Any?, Unit>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            1 -> SectionContent.itemsSection(
                savedInstanceState as G.B_2,
                context as ImmutableList<Any?>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            2 -> LocalConfiguration(
                savedInstanceState as G0.u_2,
                context as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            // Skips when nothing changed, otherwise renders the item for intArgs
            3 -> if ((composerInt and 0xb) == 2 && composer.skipping) {
                // With composerInt 2 the masked value is 2, so the group is skipped when
                // composer.skipping is true. With 3 it stays 3, so e runs even while skipping. The
                // render call passes the fixed mask 64 rather than a value built from intArgs.
                composer.skipToGroupEnd()
            } else {
                (savedInstanceState as I.B_2).e(intArgs, context, composer, 64)
            }

            // Branches 4, 5, 10, 11, 15 to 20, 22 and the else branch all take this shape: context
            // is the fragment whose content or screen runs, and savedInstanceState is the
            // Modifier.
            4 -> (context as TorveRaFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            5 -> (context as TorveRaFragment2).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            6 -> N.g_2.a(
                savedInstanceState as N0.e_2,
                context as List<*>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            7 -> DestinationFieldTypeParser.render(
                savedInstanceState as Function0<Unit>,
                context as Function0<Unit>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            8 -> ProvideTextStyle(
                savedInstanceState as N0.y_2,
                context as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            9 -> AppUtilsKt.actionItem(
                savedInstanceState as F.w_2,
                context as Function0<Unit>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            10 -> (context as LoyaltyRewardsFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            11 -> (context as UserProfileFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            12 -> {
                // X.p_2.b receives a new array of the same length. The elements themselves are
                // shared, but writes to the copy's slots do not reach the stored array.
                val values = savedInstanceState as Array<X.b0_2>
                X.p_2.b(
                    values.copyOf(values.size),
                    context as Function2<Composer, Int, Unit>,
                    composer,
                    updateChangedFlags(intArgs or 1),
                )
            }

            13 -> X.p_2.a(
                savedInstanceState as X.b0_2,
                context as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            // Unlike the other branches, 1 is ORed after updateChangedFlags instead of before, and
            // context is passed on uncast. With intArgs 4, for example, the result is
            // updateChangedFlags(4) with bit 0 then set.
            14 -> (savedInstanceState as f0.b_2).a(
                context,
                composer,
                updateChangedFlags(intArgs) or 1,
            )

            15 -> (context as ReferralOffersFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            16 -> (context as ThreadDetailFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            17 -> (context as ThreadReplyFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            18 -> (context as ComposeHostFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            19 -> (context as EmptyStateFragment).screen(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            20 -> (context as DrareRenFragment2).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            // The roles are swapped compared with the fragment branches: the fragment is in
            // savedInstanceState and context holds a DelegateAdapter. contentFor is also called
            // through the DrareRenFragment type rather than on an instance.
            21 -> DrareRenFragment.contentFor(
                savedInstanceState as DrareRenFragment,
                context as DelegateAdapter,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            22 -> (context as BelraRoFragment).content(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )

            else -> (context as PostThreadFragment).screen(
                savedInstanceState as Modifier,
                composer,
                updateChangedFlags(intArgs or 1),
            )
        }
    }
}
