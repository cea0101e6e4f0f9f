/*
 * Stores one ThreadUtils.renderBanner call's arguments so the composition can replay it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.display.ResourceReference
import app.thread.util.ThreadUtils
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.updateChangedFlags

class StateLambda(
  val size: ResourceReference,
  val effect: Long,
  val iconColor: Long,
  val bgColor: Modifier,
  val alignment: Int,
  val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, id: Int) {
    // alignment carries the changed flags, with bit 0 forced on so the banner recomposes; flags
    // goes through untouched as the last argument.
    val updateCheck = updateChangedFlags(alignment or 1)
    ThreadUtils.renderBanner(size, effect, iconColor, bgColor, composer, updateCheck, flags)
  }
}
