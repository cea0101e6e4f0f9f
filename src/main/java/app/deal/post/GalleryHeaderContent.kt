package app.deal.post

import Q.N2_2
import androidx.compose.foundation.layout.d_2
import app.display.ResourceId
import app.form.FormSectionHeader
import com.tippingcanoe.hukd.R

/**
 * Draws the gallery section header. A multi-step form gets a FormSectionHeader with a title that
 * depends on the edit flag and a fixed subtitle. Otherwise only the maximum-image explanation text
 * is shown.
 */
class GalleryHeaderContent(private val multiStepForm: Boolean,
                           private val editMode: Boolean,
) : (H.m_2, X.o_2, Int) -> Unit {

    override fun invoke(
        p1: H.m_2,
        p2: X.o_2,
        p3: Int
    ) {
        // The body is skipped, calling only P, just when (p3 and 81) equals 16 and p2.B() is true.
        // For example p3 = 0 gives 0, so the body runs.
        if ((p3 and 81) != 16 || !p2.B()) {
            if (multiStepForm) {
                p2.U(271387335)
                // With editMode true the title is multi_step_form_edit_gallery_title, otherwise
                // multi_step_form_gallery_title; the subtitle is the same either way.
                val text = if (editMode) R.string.multi_step_form_edit_gallery_title else R.string.multi_step_form_gallery_title
                val title = ResourceId(text)
                val subtitle = ResourceId(R.string.multi_step_form_gallery_subtitle)
                FormSectionHeader(
                    title,
                    d_2.d(k0.i.b, 1f),
                    subtitle,
                    p2,
                    48,
                    0
                )
                p2.t(false)
            } else {
                p2.U(271387964)
                // Receives the post_deal_max_image_explication resource by way of a.a_2.Y. Each
                // branch opens its own U group and closes it with t(false).
                N2_2.b(
                    a.a_2.Y(R.string.post_deal_max_image_explication, p2),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    Y0.i(5),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p2,
                    0,
                    0,
                    130558
                );p2.t(false)
            }
        } else {
            p2.P()
        }
    }

    }
