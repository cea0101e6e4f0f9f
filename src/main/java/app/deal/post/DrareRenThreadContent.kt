package app.deal.post

import android.content.Context
import android.view.ContextThemeWrapper
import app.gallery.ContentContainer
import app.imagecard.SubmissionImageContent
import app.threaddetail2.DestinationTypeParser
import com.tippingcanoe.hukd.R
import theme.DarkThemeColors
import belraro.state.SubmissionImage
import belraro.state.SubmissionItem
import kotlinx.coroutines.CoroutineScope

/**
 * Draws one submission image's content, with an optional resolution-warning overlay coloured from
 * DarkThemeColors under the Pepper theme. The image body goes into ContentContainer through
 * SubmissionImageContent.
 */
class DrareRenThreadContent(

    private val state: SubmissionItem,
    private val editMode: Boolean,
    private val scope: CoroutineScope,
    private val visibleState: X.Q_2<Boolean>,
) : (X.o_2, Int) -> Unit {

    override fun invoke(p1: X.o_2, p2: Int) {
        // The body is skipped, calling only P, just when (p2 and 11) equals 2 and p1.B() returns
        // true. For example p2 = 3 gives 3 and 11 = 3, so the body runs.
        if ((p2 and 11) != 2 || !p1.B()) {
            p1.U(1101034743)

            // state must be a SubmissionImage; any other SubmissionItem throws ClassCastException
            // before anything is drawn.
            if ((state as SubmissionImage).hasResolutionWarning) {
                val responses = P3.i.t0(androidx.compose.foundation.layout.d_2.c, 1f)
                p1.U(-493328921)
                // Colors are resolved against the current context wrapped in the Pepper theme
                val contextLocal = G0.T.b
                val responses1 = contextLocal.a(
                    ContextThemeWrapper(p1.m(contextLocal) as Context, R.style.Theme_Pepper),
                )
                // The themed context, not the raw one, supplies the colours, and its imageOverlay
                // colour becomes the overlay's background value.
                val obj2 = DarkThemeColors(
                    responses1.b as Context,
                    DestinationTypeParser.themeMode(p1)
                )

                // Matches the U(-493328921) call above; each U call in this method is paired with
                // a t(false) on the same path, and the pairs must stay balanced when branches
                // change.
                p1.t(false)
                z5.a_2.g(
                    responses,
                    null,
                    obj2.imageOverlay,
                    0L,
                    null,
                    0F,
                    DrareRenComposables.warningContent,
                    p1,
                    1572870,
                    58
                )
            }

            // Closes the U(1101034743) call whether or not the warning branch ran.
            p1.t(false)
            // The same state, edit flag, scope and visibility flow on unchanged to
            // SubmissionImageContent.
            ContentContainer(
                null,
                f0.g_2.b(
                    p1,
                    -1852086466,
                    SubmissionImageContent(state, editMode, scope, visibleState)
                ),
                p1,
                48,
                1
            )
        } else {
            p1.P()
        }
    }



}
