/*
 * Thread event carrying replacement deal thread data for the screen.
 */
package app.adapter.delegates

import app.common.navigation.DealThreadData

data class DealThreadDataUpdate(
        val dealThreadData: DealThreadData
) : ThreadEvent()
