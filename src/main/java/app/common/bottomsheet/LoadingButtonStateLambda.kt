package app.common.bottomsheet

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import app.action.ButtonAction
import app.callback.ButtonActionCallback
import app.overlay.setOverlayStyles
import app.style.ButtonStyles
import com.pelnono.loadingbutton.LoadingButton

/**
 * Kind 0: graphics layer block that moves the dragged item and applies its elevation and shape.
 * Kind 1: configures the loading button state and appearance.
 */
class LoadingButtonStateLambda private constructor(
  private val kind: Int,
  private val target: Any,
  private val firstFlag: Boolean,
  private val secondFlag: Boolean,
  private val payload: Any?,
  private val secondPayload: Any?
) : (Any?) -> Unit {

  /**
   * @param button The button to configure
   * @param isLoading Whether the button is in loading state
   * @param disabled Whether the button is disabled
   * @param buttonStyles Styles applied once loading is off
   * @param action Action handed to the style callback
   */
  constructor(
    button: LoadingButton,
    isLoading: Boolean,
    disabled: Boolean,
    buttonStyles: ButtonStyles,
    action: ButtonAction
  ) : this(1, button, isLoading, disabled, buttonStyles, action)

  /**
   * Kind 0 keeps the state as its target, lockX and lockY as its two flags, and the elevation and
   * shape as its payloads.
   */
  constructor(
    lockX: Boolean,
    state: FloatingMenuState,
    lockY: Boolean,
    elevation: Float?,
    shape: Shape?
  ) : this(0, state, lockX, lockY, elevation, shape)

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val layer = value as GraphicsLayerScope
        val state = target as FloatingMenuState
        // A locked axis, or alignment 1, keeps the item in place on that axis; otherwise it
        // follows computeTargetOffset.
        layer.translationX =
          if (!firstFlag && state.alignment != 1) state.computeTargetOffset().x else 0f
        layer.translationY =
          if (!secondFlag && state.alignment != 1) state.computeTargetOffset().y else 0f
        // A null elevation or shape leaves the layer's current value unchanged.
        val elevation = payload as Float?
        if (elevation != null) {
          layer.shadowElevation = elevation
        }
        val shape = secondPayload as Shape?
        if (shape != null) {
          layer.shape = shape
        }
      }
      else -> {
        val button = target as LoadingButton
        val isLoading = firstFlag
        val disabled = secondFlag
        // Update button state
        button.setLoadingStateEnabled(isLoading)
        // The button stays clickable unless it is both loading and disabled.
        button.isClickable = !isLoading || !disabled
        button.isEnabled = !disabled

        // Apply styles once loading is off
        if (!isLoading) {
          // Styles are applied only when loading is off, so they do not replace the loading
          // appearance.
          val buttonStyles = payload as ButtonStyles
          setOverlayStyles(
            buttonStyles.overlayStyle(),
            buttonStyles.badgeStyle(),
            ButtonActionCallback(13, secondPayload as ButtonAction, button)
          )
        }
      }
    }
  }
}
