/*
 * A single one-argument function type serves three unrelated blocks. Each secondary constructor
 * fixes the kind and places its arguments in the shared target and flag fields, and `invoke` casts
 * its argument to match that kind. The layer block reads `offsetAnimatable`, so a settling item
 * follows the spring that `ResetOffsetCoroutine` runs toward zero.
 */
package app.common.bottomsheet

import N.z0_2
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Kind 0: graphics layer block that follows the offset animatable of the floating menu.
 * Kind 1: inserts text into a text field, returning whether it was accepted.
 * Kind 2: publishes the selection handle info in the semantics.
 */
class SelectionLambda private constructor(
  private val kind: Int,
  private val target: Any,
  private val firstFlag: Boolean,
  private val secondFlag: Boolean
) : (Any?) -> Any? {

  constructor(
    offsetProvider: OffsetProvider,
    isStartHandle: Boolean,
    isLeft: Boolean
  ) : this(2, offsetProvider, isStartHandle, isLeft)

  constructor(
    lockX: Boolean,
    state: FloatingMenuState,
    lockY: Boolean
  ) : this(0, state, lockX, lockY)

  /**
   * The receiver argument is not kept. `readOnly` becomes `firstFlag` and `enabled` becomes
   * `secondFlag`.
   */
  constructor(
    readOnly: Boolean,
    enabled: Boolean,
    textFieldState: z0_2,
    receiver: SemanticsPropertyReceiver
  ) : this(1, textFieldState, readOnly, enabled)

  /**
   * The layer and semantics branches return `Unit`, while the insertion branch returns a Boolean.
   */
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val layer = value as GraphicsLayerScope
        val state = target as FloatingMenuState
        // A locked axis, or alignment 1, keeps that translation at 0f. Otherwise an animatable at
        // (30f, -12f) shifts the layer 30 px right and 12 px up.
        layer.translationX =
          if (!firstFlag && state.alignment != 1) state.offsetAnimatable.value.x else 0f
        layer.translationY =
          if (!secondFlag && state.alignment != 1) state.offsetAnimatable.value.y else 0f
        return Unit
      }
      1 -> {
        val text = value as AnnotatedString
        // Only a field that is not read-only and is enabled accepts text. In any other case the
        // branch returns false and leaves the value untouched.
        if (!firstFlag && secondFlag) {
          val state = target as z0_2
          val session = state.e
          val onValueChange = state.t
          if (session != null) {
            // Any composition in progress is finished first. The text is then committed with
            // cursor position 1, which places the cursor just after the inserted text.
            val newValue = state.d.apply(
              listOf<EditCommand>(FinishComposingTextCommand(), CommitTextCommand(text, 1))
            )
            session.updateState(null, newValue)
            onValueChange.invoke(newValue)
          } else {
            // Without an input session the text replaces the value, cursor at its end
            val newText = text.text
            onValueChange.invoke(
              TextFieldValue(newText, TextRange(newText.length, newText.length))
            )
          }
          return true
        }
        return false
      }
      else -> {
        val receiver = value as SemanticsPropertyReceiver
        val position = (target as OffsetProvider).provide()
        // `isStartHandle` picks the start or end handle, and a false `isLeft` anchors it right.
        // The handle is visible only when the provided position is specified.
        receiver[SelectionHandleInfoKey] = SelectionHandleInfo(
          if (firstFlag) Handle.SelectionStart else Handle.SelectionEnd,
          position,
          if (!secondFlag) SelectionHandleAnchor.Right else SelectionHandleAnchor.Left,
          position.isSpecified
        )
        return Unit
      }
    }
  }
}
