package app.useractions

import app.home.DateFormatter
import app.image.ImageLoader
import app.screen.DataHolder
import app.screen.PepperActionAdapterDelegate
import app.screen.PepperGenericActionAdapterDelegate
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

/**
 * The action rows of the profile's actions list (UserActionListFragment's injected factory; the
 * tree has it only as an R8 name). [allowSingleSpanPlaceholder] picks the generic row (one text line,
 * PepperGenericActionAdapterDelegate) over the thread row (PepperActionAdapterDelegate). A tap on a row runs
 * [userActionClicked], each bound row [userActionShown].
 */
class UserActionAdapterDelegateFactory {
    fun create(
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
        userActionClicked: (DataHolder) -> Unit,
        userActionShown: (DataHolder) -> Unit,
        allowSingleSpanPlaceholder: Boolean,
    ): ItemDelegate = if (allowSingleSpanPlaceholder) {
        PepperGenericActionAdapterDelegate(R.layout.row_pepper_generic_action, imageLoader, dateFormatter, userActionClicked, userActionShown)
    } else {
        PepperActionAdapterDelegate(imageLoader, dateFormatter, userActionClicked, userActionShown)
    }
}
