package app.thread.binding

import android.view.View
import app.gallery.setButtonContent
import app.gallery.setImageButtonState
import app.image.ImageLoader
import app.thread.display.ThreadHeaderDisplayModel
import app.ui.holder.ThreadCardBinding

/**
 * Binds a sponsored card's header row as the thread cards bind theirs (app.ui.support.bindThreadItem): the label,
 * the text button and the icon button (the sponsored card's information button).
 */
fun bindSponsoredThread(binding: ThreadCardBinding.HeaderBinding, header: ThreadHeaderDisplayModel, imageLoader: ImageLoader) {
    binding.container.visibility = View.VISIBLE
    imageLoader.bindText(binding.label, header.label)
    binding.shareButton.setButtonContent(header.textButton)
    binding.moreButton.setImageButtonState(header.iconButton)
}
