package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import com.pelnono.analytics.model.OcularAction
import app.common.navigation.ClickAction
import display.model.DrareRenStep
import app.databinding.FabLayoutBinding
import app.feed.model.UnreadCounts
import app.form2.applyText
import app.sponsored.ItemPresentation
import app.tabcounter.updateUnreadCount
import app.threaddetail.DiscussionFeedbackPreviewModel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import drareren.DrareRenFragment
import drareren.DrareRenPagerFragment
import submission.form.NorlaRaViewModel
import submission.form.ThreadEditViewModel

class InboxFunction(val receiver: Any, val index: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                val it = p1 as UnreadCounts

                val tab = (receiver as InboxFragment).tabLayout.getTabAt(0)
                tab?.updateUnreadCount(it.firstTabCount)

                val tab2 = receiver.tabLayout.getTabAt(1)
                tab2?.updateUnreadCount(it.secondTabCount)

                return Unit
            }
            1 -> {
                val it = p1 as ClickAction?

                val fab = (receiver as FabLayoutBinding).fab as ExtendedFloatingActionButton

                when (it) {
                    ClickAction.INDICATOR_ICON -> fab.visibility = View.GONE
                    ClickAction.DETAIL_TITLE_D -> if (fab.visibility != View.VISIBLE) {
                        fab.f(3)
                        fab.visibility = View.VISIBLE
                    }
                    else -> {}
                }

                return Unit
            }
            2 -> {
                val it = p1 as Int

                (receiver as SuggestionPlaceholderAdapter).width = it

                return Unit
            }
            3 -> {
                val it = p1 as TextView

                it.applyText((receiver as DiscussionFeedbackPreviewModel).posterColor)

                return Unit
            }
            4 -> {
                val it = p1 as TextView

                it.applyText((receiver as ItemPresentation).text)

                return Unit
            }
            5 -> {
                val it = p1 as Int

                (receiver as BaseDisplayAdapter).itemWidth = it

                return Unit
            }
            6 -> {
                val it = p1 as Int

                (receiver as SuggestionTwoLinesAdapter).width = it

                return Unit
            }
            7 -> {
                val hint = p1 as u0.C_2

                with(receiver as u0.c_2) {
                    g(hint)
                    i?.invoke(hint)
                }

                return Unit
            }
            8 -> {

                with(receiver as DrareRenFragment) {
                    drareRenPagerViewModel.setTipsDisplayed(false)
                    drareRenDetailsViewModel.loadUserProfile()
                }

                return Unit
            }
            9 -> {

                with(receiver as DrareRenPagerFragment) {
                    drareRenPagerViewModel.run {
                        if (!state.value.isSubmitting) {
                            if (stateFlow.value.index == 1) {
                                setLoading(drareRenUserDataViewModel.hasChanges())
                            } else {
                                saveStep(DrareRenStep.findStepById(stateFlow.value.index - 1))
                            }
                        }
                    }
                }

                return Unit
            }
            10 -> {
                val params = p1 as OcularAction

                (receiver as ThreadEditViewModel).trackPostThreadEvent(params)

                return Unit
            }
            11 -> {
                val it = p1 as OcularAction

                with(receiver as NorlaRaViewModel) {
                    sendPostActionAnalytics(it)
                }

                return Unit
            }
            else -> {
                val vector = p1 as AnimationVector4D
                return Color(
                    vector.v2.coerceIn(0f, 1f),
                    vector.v3.coerceIn(-0.5f, 0.5f),
                    vector.v4.coerceIn(-0.5f, 0.5f),
                    vector.v1.coerceIn(0f, 1f),
                    ColorSpaces.Oklab
                ).convert(receiver as ColorSpace)
            }
        }
    }
}
