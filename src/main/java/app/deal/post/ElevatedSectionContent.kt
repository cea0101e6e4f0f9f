package app.deal.post

import app.gallery.ImageContentBox
import app.gallery.RemoveButton
import belraro.state.SubmissionImage
import belraro.state.SubmissionItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Draws one gallery image cell whose Boolean argument, passed on as the edit flag, animates
 * elevation to 4 when true and 0 when false. It shows RemoveButton for removable items and wraps
 * DrareRenThreadContent in ImageContentBox.
 */
class ElevatedSectionContent(
      private val items: ImmutableList<*>,
    private val index: Int,
    private val state: SubmissionImage,
    private val visibleState: X.Q_2<Boolean>,
                        private val scope: CoroutineScope,
) : (Boolean, X.o_2, Int) -> Unit {

    override fun invoke(p1: Boolean, p2: X.o_2, p3: Int) {
        // Fills in the change flags of the Boolean argument when the caller left them unset
        val l2 = if ((p3 and 14) == 0) {
            // With p3 = 0, l2 becomes 4 when p2.h(p1) returns true and 2 otherwise. Any p3 that
            // already has bits in mask 14 is kept unchanged.
            p3 or (if (p2.h(p1)) 4 else 2)
        } else {
            p3
        }

        // Only P runs when (l2 and 91) equals 18 and p2.B() is true. For example l2 = 2 gives 2,
        // so the body runs.
        if ((l2 and 91) != 18 || !p2.B()) {
            val elevationDp = A.j_2.a(
                if (p1) 4f else 0f,
                null,
                "elevation",
                p2,
                384,
                10
            )
            p2.U(642280328)
            // Removability is read from items at index, which must be in range, while the delete
            // callback comes from state. The button appears only when the flag is false and
            // visibleState is true.
            if ((items.get(index) as SubmissionItem).isRemovable && !p1 && visibleState.value) {
                RemoveButton(
                    androidx.compose.foundation.layout.b_2.a,
                    state.onDeleteClick,
                    p2,
                    0
                )
            }
            // Closes the U(642280328) group whether or not the button was drawn.
            p2.t(false)
            ImageContentBox(
                null,
                (elevationDp.value as a1.e_2).a,
                f0.g_2.b(
                    p2,
                    77370996,
                    DrareRenThreadContent(state, p1, scope, visibleState)
                ),
                p2,
                384,
                1
            )
        } else {
            p2.P()
        }
    }

}
