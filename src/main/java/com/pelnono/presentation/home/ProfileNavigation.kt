/*
 * Invoked as a no-argument function, it picks how to navigate depending on whether a user name was
 * given.
 */
package com.pelnono.presentation.home

import command.GlobalCommandHandler as GlobalCommandBinding
import app.common.navigation.OpenUrl2
import thread.mainlist.MainViewPagerFragment
import app.ui.util.UiHelpers

class ProfileNavigation(
    private val userName: String?,
    private val host: MainViewPagerFragment,
    private val router: GlobalCommandBinding,
) : () -> Unit {

    override fun invoke() {
        // Without a name, the profile activity opens on tab index 4 through the host's bridge;
        // otherwise the name goes to the router as OpenUrl2.
        if (userName == null) {
            with(host) {
                UiHelpers.startProfileActivity(
                    activityBridge = activityBridge,
                    globalCommandHandlerFactory = globalCommandHandlerFactory,
                    item = BottomItem.Profile(selectedTabIndex = 4),
                )
            }
        } else {
            router.handleCommand(OpenUrl2(userName, true))
        }
    }
}
