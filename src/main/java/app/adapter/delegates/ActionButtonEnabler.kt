/*
 * A one-argument callback that refreshes a reply button: it binds the reply model's icon through
 * the listener's image loader, then enables the button only when the data holder allows replies
 * and the user isn't ignored.
 */
package app.adapter.delegates

import android.widget.Button
import app.threaddetail.ui.ThreadDisplayHelpers
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import kotlin.jvm.internal.Lambda

class ActionButtonEnabler(
    private val button: Button,
    private val listener: CommentActions,
    private val viewModel: CommentDisplayModel
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        ThreadDisplayHelpers.bindIconToViewWithDefaults(
            28, null,
            listener.imageLoader,
            button,
            null,
            viewModel.getReplyModel()
        )
        // Both conditions must hold; for example, canReply true with an ignored user leaves the
        // button disabled.
        val enabled = viewModel.getDataHolder().canReply && !viewModel.getIsUserIgnored()
        button.setEnabled(enabled)
        return Unit
    }
}
