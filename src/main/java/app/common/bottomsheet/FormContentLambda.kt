/*
 * Stores the arguments of one of four list or row composables and replays the matching call when
 * invoked with a composer. All three public constructors feed a private one that keeps a kind tag,
 * a modifier, two booleans, two flag words, five untyped slots and one callback. invoke picks the
 * target by kind and casts each slot back. What a slot holds depends on the constructor, so a slot
 * read in one branch means something else in another.
 */
package app.common.bottomsheet

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel
import app.compose.widgets.ComposeSupport
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList
import model.RowDecoration
import model.RowDisplayModel
import screens.SheetScreens

class FormContentLambda private constructor(
    val kind: Int,
    val modifier: Modifier,
    val enabled: Boolean,
    val visible: Boolean,
    val changed: Int,
    val changed2: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val callback: Function<*>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 0: first holds the row model, second the title, third the subtitle, fourth the painter,
     * fifth the decoration, and callback the click handler. The subtitle is stored before the
     * painter, but renderForm receives it after enabled, so slot order and call order differ.
     */
    constructor(
        model: RowDisplayModel,
        title: String,
        modifier: Modifier,
        painter: Painter,
        decoration: RowDecoration,
        enabled: Boolean,
        subtitle: String,
        visible: Boolean,
        onClick: Function0<Unit>,
        changed: Int,
        changed2: Int,
    ) : this(0, modifier, enabled, visible, changed, changed2, model, title, subtitle, painter, decoration, onClick)

    /**
     * Kind 3: first holds items, second itemContent, third contentPadding, fourth the merchant
     * model, fifth onChange, and callback onAction. merchantFieldsList takes onAction right after
     * the padding.
     */
    constructor(
        items: ImmutableList<*>,
        itemContent: Function2<*, *, *>,
        contentPadding: PaddingValues,
        onAction: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        model: PrefilledFieldsMerchantDisplayModel,
        visible: Boolean,
        onChange: Function1<Any?, Unit>,
        changed: Int,
        changed2: Int,
    ) : this(3, modifier, enabled, visible, changed, changed2, items, itemContent, contentPadding, model, onChange, onAction)

    /**
     * Shared by LazyColumn and LazyRow, which is why arrangement and alignment are typed Any. kind
     * must be 1 or 2: 1 needs a vertical arrangement and a horizontal alignment, and 2 needs the
     * reverse. Any other value reaches the else branch, whose casts expect the kind 3 layout and
     * fail.
     */
    constructor(
        modifier: Modifier,
        state: LazyListState,
        contentPadding: PaddingValues,
        enabled: Boolean,
        arrangement: Any,
        alignment: Any,
        flingBehavior: FlingBehavior,
        visible: Boolean,
        content: Function1<Any?, Unit>,
        changed: Int,
        changed2: Int,
        kind: Int,
    ) : this(kind, modifier, enabled, visible, changed, changed2, state, contentPadding, arrangement, alignment, flingBehavior, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of the stored changed flags so the replayed call counts as forced.
        // changed2 goes through unchanged.
        val composerChanged = updateChangedFlags(changed or 0x1)
        when (kind) {
            0 -> ComposeSupport.renderForm(
                first as RowDisplayModel,
                second as String,
                modifier,
                fourth as Painter,
                fifth as RowDecoration,
                enabled,
                third as String,
                visible,
                callback as Function0<Unit>,
                composer,
                composerChanged,
                changed2,
            )
            // enabled and visible fill LazyColumn's reverseLayout and userScrollEnabled positions,
            // so for this kind they control direction and scrolling, not visibility.
            1 -> LazyColumn(
                modifier,
                first as LazyListState,
                second as PaddingValues,
                enabled,
                third as Arrangement.Vertical,
                fourth as Alignment.Horizontal,
                fifth as FlingBehavior,
                visible,
                callback as Function1<Any?, Unit>,
                composer,
                composerChanged,
                changed2,
            )
            // Same slot use as kind 1, but the casts are to a horizontal arrangement and a
            // vertical alignment, so kind 1 values stored here fail at the cast.
            2 -> LazyRow(
                modifier,
                first as LazyListState,
                second as PaddingValues,
                enabled,
                third as Arrangement.Horizontal,
                fourth as Alignment.Vertical,
                fifth as FlingBehavior,
                visible,
                callback as Function1<Any?, Unit>,
                composer,
                composerChanged,
                changed2,
            )
            else -> SheetScreens.merchantFieldsList(
                first as ImmutableList<*>,
                second as Function2<*, *, *>,
                third as PaddingValues,
                callback as Function0<Unit>,
                modifier,
                enabled,
                fourth as PrefilledFieldsMerchantDisplayModel,
                visible,
                fifth as Function1<Any?, Unit>,
                composer,
                composerChanged,
                changed2,
            )
        }
    }
}
