/*
 * Holds the arguments for one scaffold call and replays them when Compose invokes it with a
 * composer and flags. The private constructor stores a kind tag plus two untyped slots, and each
 * public constructor fixes the tag and decides what those slots hold. invoke switches on the tag,
 * casts the slots back to their types, and calls either SheetScreens.sheetScaffold or Material3
 * Scaffold with the same shared layout values.
 */
package app.common.bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import screens.SheetScreens
import sheet.SheetDisplayModel

/**
 * first and second are untyped so both call shapes fit one class. Kind 0 keeps the sheet model and
 * its event handler there, and kind 1 keeps the snackbar host and floating action button slots.
 * The colours are carried as packed Long values.
 */
class ContentSlotLambda private constructor(
    val kind: Int,
    val first: Any,
    val second: Function<*>,
    val modifier: Modifier,
    val topBar: Function2<Composer, Int, Unit>,
    val bottomBar: Function2<Composer, Int, Unit>,
    val fabPosition: Int,
    val containerColor: Long,
    val contentColor: Long,
    val contentWindowInsets: WindowInsets,
    val content: Function3<PaddingValues, Composer, Int, Unit>,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Fixes kind to 0, so invoke casts first back to SheetDisplayModel and second to a
     * one-argument event handler.
     */
    constructor(
        sheet: SheetDisplayModel,
        onEvent: Function1<Any?, Unit>,
        modifier: Modifier,
        topBar: Function2<Composer, Int, Unit>,
        bottomBar: Function2<Composer, Int, Unit>,
        fabPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets,
        content: Function3<PaddingValues, Composer, Int, Unit>,
        changed: Int,
        defaults: Int,
    ) : this(
        0, sheet, onEvent, modifier, topBar, bottomBar, fabPosition, containerColor, contentColor,
        contentWindowInsets, content, changed, defaults,
    )

    /**
     * Fixes kind to 1. snackbarHost and floatingActionButton go into first and second, matching
     * their positions in Scaffold's parameter list. Any kind other than 0 reaches Scaffold.
     */
    constructor(
        modifier: Modifier,
        topBar: Function2<Composer, Int, Unit>,
        bottomBar: Function2<Composer, Int, Unit>,
        snackbarHost: Function2<Composer, Int, Unit>,
        floatingActionButton: Function2<Composer, Int, Unit>,
        fabPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets,
        content: Function3<PaddingValues, Composer, Int, Unit>,
        changed: Int,
        defaults: Int,
    ) : this(
        1, snackbarHost, floatingActionButton, modifier, topBar, bottomBar, fabPosition, containerColor,
        contentColor, contentWindowInsets, content, changed, defaults,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The stored changed flags, with the lowest bit set, pass through updateChangedFlags so
        // the replayed call counts as forced rather than skippable.
        val composerChanged = updateChangedFlags(changed or 0x1)
        when (kind) {
            0 -> SheetScreens.sheetScaffold(
                first as SheetDisplayModel,
                second as Function1<Any?, Unit>,
                modifier,
                topBar,
                bottomBar,
                fabPosition,
                containerColor,
                contentColor,
                contentWindowInsets,
                content,
                composer,
                composerChanged,
                defaults,
            )
            else -> Scaffold(
                modifier,
                topBar,
                bottomBar,
                first as Function2<Composer, Int, Unit>,
                second as Function2<Composer, Int, Unit>,
                fabPosition,
                containerColor,
                contentColor,
                contentWindowInsets,
                content,
                composer,
                composerChanged,
                defaults,
            )
        }
    }
}
