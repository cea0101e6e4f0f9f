/*
 * Holds one pending call to one of thirteen composable functions, with four untyped argument slots
 * plus the caller's change and default masks, so one class can re-run many different composables.
 * Each constructor fills the slots in the order its target needs, and either fixes the branch
 * number in type or takes it from the caller. invoke then casts the slots back and calls the
 * chosen function with the given Composer. The slot order set at construction must match the casts
 * in the branch for that type, or invoke throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.dispatch.Converters
import app.dialog.DialogContainer
import app.dialog.style.DialogConfig
import display.model.FieldState
import app.display.model.SelectOption
import app.image.ImageTexts
import app.items.ItemModel
import app.list.ListModel
import app.picker.PickerViews
import app.picker.model.PickerModel
import app.picker.model.SelectionEntry
import app.section.ContentSections
import app.section.style.SectionStyle
import app.selection.SelectionRows
import app.ui.support.SharedHelpers
import app.gallery.AppUtilsKt
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material.Typography
import androidx.compose.runtime.State

/**
 * Restart lambda that calls one of several composables, chosen by [type], with the stored arguments.
 */
class ComposeContentAdapter : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 11 each have their own target, and any other
     * value, including the 12 set by the text-and-icon constructor, falls to the else branch.
     */
    val type: Int
    val second: Any?
    val third: Any?
    val first: Any?
    val fourth: Any?
    val changed: Int
    /**
     * Defaults mask of the original call, passed through to every target without change.
     */
    val defaults: Int

    /**
     * Fixed to branch 4: the dismiss callback goes in second, the modifier in third, the config in
     * first and the content in fourth, matching the casts in that branch.
     */
    constructor(
        onDismiss: Function0<Unit>,
        modifier: Modifier,
        config: DialogConfig,
        content: Function2<Composer, Int, Unit>,
        changed: Int,
        defaults: Int
    ) {
        type = 4
        second = onDismiss
        third = modifier
        first = config
        fourth = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Fixed to branch 1: the options go in fourth, the selected option in first, the modifier in
     * third and the select callback in second, which is the order the option picker casts them
     * back.
     */
    constructor(
        options: ImmutableList<*>,
        option: SelectOption,
        modifier: Modifier,
        onSelect: Function1<Any?, Unit>,
        changed: Int,
        defaults: Int
    ) {
        type = 1
        fourth = options
        first = option
        third = modifier
        second = onSelect
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Generic form: the caller supplies the branch number and must order the slots to match that
     * branch's casts. For example, type 0 needs a FieldState in first and a Modifier in third.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, changed: Int, defaults: Int, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Same as the generic form, but typed so that a Modifier always lands in third, which every
     * branch other than 7 and 11 reads as a Modifier.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, modifier: Modifier, changed: Int, defaults: Int, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.fourth = fourth
        third = modifier
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Fixed to 12, which no numbered branch matches, so invoke takes the else branch: text in
     * first, icon in fourth, click callback in second and modifier in third.
     */
    constructor(
        text: String,
        icon: a.a_2,
        onClick: Function0<Unit>,
        modifier: Modifier,
        changed: Int,
        defaults: Int
    ) {
        type = 12
        first = text
        fourth = icon
        second = onClick
        third = modifier
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Typed for targets that take a trailing function value: the modifier goes in third and the
     * function in fourth. For example, branch 6 reads third as a Modifier and fourth as a
     * two-argument content lambda.
     */
    constructor(
        modifier: Modifier,
        first: Any?,
        second: Any?,
        content: Function<*>,
        changed: Int,
        defaults: Int,
        type: Int
    ) {
        this.type = type
        third = modifier
        this.first = first
        this.second = second
        fourth = content
        this.changed = changed
        this.defaults = defaults
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // Each branch casts the four slots back to its target's parameter types and reorders them
        // into that target's argument order, so the same slot can be the first or a later argument
        // depending on type.
        when (type) {
            0 -> {
                // Every branch repeats this step: it sets bit 0 of the stored change mask and then
                // normalises it. The target receives the result, not the raw changed value.
                val changedFlags = updateChangedFlags(changed or 1)
                AppUtilsKt.selectField(
                    first as FieldState,
                    second as Function0<Unit>,
                    third as Modifier,
                    fourth as ImmutableList<*>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            1 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                Converters.optionPicker(
                    fourth as ImmutableList<*>,
                    first as SelectOption,
                    third as Modifier,
                    second as Function1<Any?, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            2 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                SharedHelpers.itemRow(
                    first as ItemModel,
                    second as Function1<Any?, Unit>,
                    third as Modifier,
                    fourth as Function2<Composer, Int, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            3 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                PickerViews.pickerField(
                    first as PickerModel,
                    second as Function1<Any?, Unit>,
                    third as Modifier,
                    fourth as V.f1_2,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            4 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                DialogContainer.frame(
                    second as Function0<Unit>,
                    third as Modifier,
                    first as DialogConfig,
                    fourth as Function2<Composer, Int, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            5 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                PickerViews.pickerList(
                    first as State<*>,
                    second as ListModel,
                    fourth as Function1<Any?, Unit>,
                    third as Modifier,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            6 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                P.V_2.c(
                    third as Modifier,
                    first as P.o_2,
                    second as Function1<Any?, Unit>,
                    fourth as Function2<Composer, Int, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            7 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                h7.m0_2.f(
                    first as Q.T,
                    second as Typography,
                    third as Q.J1_2,
                    fourth as Function2<Composer, Int, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            8 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                ImageTexts.imageText(
                    third as Modifier,
                    first as t0.b_2,
                    second as N0.e_2,
                    fourth as Function1<Any?, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            9 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                ContentSections.section(
                    first as a.a_2,
                    second as SectionStyle,
                    third as Modifier,
                    fourth as Function3<Any?, Composer, Int, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            10 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                // Both second and fourth are cast to SelectionEntry here, so the two entries must
                // be stored in that slot order.
                SelectionRows.selectionRow(
                    first as DialogContainer,
                    second as SelectionEntry,
                    fourth as SelectionEntry,
                    third as Modifier,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            11 -> {
                val changedFlags = updateChangedFlags(changed or 1)
                e1.k_2.a(
                    first as e1.v_2,
                    second as Function0<Unit>,
                    third as e1.w_2,
                    fourth as Function2<Composer, Int, Unit>,
                    composer,
                    changedFlags,
                    defaults
                )
            }
            else -> {
                // Reached for type 12 and for any type outside 0 to 11. The first slot must then
                // hold a String, or the cast throws.
                val changedFlags = updateChangedFlags(changed or 1)
                o0.v_2.c(
                    first as String,
                    fourth as a.a_2,
                    second as Function0<Unit>,
                    third as Modifier,
                    composer,
                    changedFlags,
                    defaults
                )
            }
        }
    }
}
