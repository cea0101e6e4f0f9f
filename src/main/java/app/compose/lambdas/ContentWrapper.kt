/*
 * Holds every argument of a single renderImagePager call, including two change masks and a
 * defaults mask, and repeats that call with the given Composer each time it is invoked.
 */
package app.compose.lambdas

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.display.model.LocationImageConfig
import app.gallery.AppUtilsKt

/**
 * Restart lambda for [AppUtilsKt.renderImagePager].
 */
class ContentWrapper(
    val state: LocationImageConfig,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val bringIntoViewRequester: BringIntoViewRequester,
    val maxLines: Int,
    val focusRequester: FocusRequester,
    val label: Function2<Composer, Int, Unit>,
    val trailingIcon: Function2<Composer, Int, Unit>,
    val onValueChange: Function1<Any?, Unit>,
    val onFocusChange: Function1<Any?, Unit>,
    val onClick: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed0: Int) {
        // Only the first change mask gets bit 0 set before normalisation. The second is normalised
        // as stored, and defaults is passed unchanged, because the target takes the three masks as
        // separate trailing arguments.
        val result = updateChangedFlags(changed or 1)
        val result1 = updateChangedFlags(changed1)
        AppUtilsKt.renderImagePager(
            state,
            modifier,
            enabled,
            readOnly,
            bringIntoViewRequester,
            maxLines,
            focusRequester,
            label,
            trailingIcon,
            onValueChange,
            onFocusChange,
            onClick,
            onDismiss,
            composer,
            result,
            result1,
            defaults
        )
    }
}
