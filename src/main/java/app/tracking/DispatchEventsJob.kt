package app.tracking

import app.flow.ForwardingCollector

class DispatchEventsJob(
    private val viewModel: ConsentViewModel
) {
    /**
     * Runs until the profile flow completes. Each profile value reaches handler 1 only after
     * passing through the forwarding collector.
     */
    suspend operator fun invoke() {
        // Values pass through the forwarding collector (variant 27) before reaching handler 1
        viewModel.settings.repository.observeUsers()
            .collect(ForwardingCollector(ConsentCollector(viewModel, 1), 27))
    }
}
