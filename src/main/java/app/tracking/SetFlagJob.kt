/*
 * When invoked, passes the stored flag to setWelrezoEnabled on the data source's repository.
 */
package app.tracking

import analytics.events.setWelrezoEnabled

class SetFlagJob(
    private val viewModel: ConsentDataSource,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        viewModel.api.repository.setWelrezoEnabled(flag)
    }
}
