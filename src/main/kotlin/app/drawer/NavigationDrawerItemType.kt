package app.drawer

import app.display.FormattedText
import app.display.ImageResource
import app.display.ResourceId
import com.tippingcanoe.hukd.R

/** The entries of the navigation drawer, in the order NavigationDrawer lists them. */
enum class NavigationDrawerItemType(val title: FormattedText, val image: ImageResource) {
    WHATS_NEW(ResourceId(R.string.navigation_drawer_item_whats_new), ImageResource(R.drawable.ic_navigation_drawer_whats_new_24dp)),
    GROUPS(ResourceId(R.string.navigation_drawer_item_groups), ImageResource(R.drawable.ic_navigation_drawer_groups_24dp)),
    DISCUSSIONS(ResourceId(R.string.navigation_drawer_item_discussions), ImageResource(R.drawable.ic_navigation_drawer_discussions_24dp)),
    SETTINGS(ResourceId(R.string.navigation_drawer_item_settings), ImageResource(R.drawable.ic_navigation_drawer_settings_24dp)),
    ABOUT(ResourceId(R.string.navigation_drawer_item_about), ImageResource(R.drawable.ic_navigation_drawer_about_24dp)),
    FAQ(ResourceId(R.string.navigation_drawer_item_faq), ImageResource(R.drawable.ic_navigation_drawer_faq_24dp)),
    FEEDBACK(ResourceId(R.string.navigation_drawer_item_feedback), ImageResource(R.drawable.ic_navigation_drawer_feedback_24dp)),
    PRIVACY_POLICY(ResourceId(R.string.navigation_drawer_item_privacy_policy), ImageResource(R.drawable.ic_navigation_drawer_privacy_policy_24dp)),
    RATE_APPLICATION(ResourceId(R.string.navigation_drawer_item_rate_application), ImageResource(R.drawable.ic_navigation_drawer_rate_application_24dp)),
}
