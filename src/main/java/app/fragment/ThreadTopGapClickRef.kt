/*
 * Passes a clicked top gap to the thread detail view model, as a function value usable as a
 * callback.
 */
package app.fragment

import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

class ThreadTopGapClickRef(private val viewModel: ThreadDetailViewModel) : (CommentDisplayModel.DataHolder.Gap) -> Unit {

    override fun invoke(gap: CommentDisplayModel.DataHolder.Gap) {
        viewModel.onTopGapClicked(gap)
    }
}
