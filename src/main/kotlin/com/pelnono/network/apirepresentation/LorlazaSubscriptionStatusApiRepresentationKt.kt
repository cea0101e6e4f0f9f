package com.pelnono.network.apirepresentation

import notifications.lorlaza.OnboardingStep

/** The newsletter subscription state the server sends, as the onboarding step the app keeps. */
fun LorlazaSubscriptionStatusApiRepresentation.toData(): OnboardingStep = when (this) {
    LorlazaSubscriptionStatusApiRepresentation.SUBSCRIBED -> OnboardingStep.SUBSCRIBED
    LorlazaSubscriptionStatusApiRepresentation.UNSUBSCRIBED -> OnboardingStep.UNSUBSCRIBED
}
