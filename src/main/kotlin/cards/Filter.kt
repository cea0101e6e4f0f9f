package cards

import app.cards.MultiPurposeCard

/**
 * The money (transparency) message is due: the main screen is asked to show its card. CardStateSuspend runs
 * this on Main only when the message is due (it sets a LiveData value); MainActivity shows the card through
 * MainActivityCallback kind 3 (MultiPurposeCard.SHOW_TRANSPARENCY_ONBOARDING: the popover whose buttons call
 * TipClickListener, handled by MainActivity.onTipAction).
 */
class Filter(val owner: ReportRegistry) {
    operator fun invoke() {
        owner.cards.value = MultiPurposeCard.SHOW_TRANSPARENCY_ONBOARDING
    }
}
