/*
 * Restarts message collection only when drainMessages reports a successful toggle.
 */
package cylelia

internal class LorlazaResumeCheck(private val viewModel: LorlazaViewModel) {
  suspend operator fun invoke() {
    if (viewModel.drainMessages()) viewModel.startCollecting()
  }
}
