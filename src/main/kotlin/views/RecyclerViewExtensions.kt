package views

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/** Turns off the animation a changed item plays when it is rebound (items still animate in and out). */
fun RecyclerView.disableItemChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
