package presentation.threadlist

import cylelia.LorlazaViewModel

/**
 * A row button's click action: the method reference the decompiled code builds (arity, bound
 * receiver, owner, name, signature and flags, as Kotlin's FunctionReferenceImpl takes them) with
 * R8's kind. Kind 16 is LorlazaViewModel::onOnboardingCompleted, the welcome's "Got it"
 * (OnboardingCoroutine).
 */
class ClickListenerFactory(
  arity: Int,
  val receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val kind: Int
) : () -> Unit {

  override fun invoke() {
    (receiver as LorlazaViewModel).onOnboardingCompleted()
  }
}
