package tabs

import androidx.browser.customtabs.CustomTabsCallback

/** Hands the events of a custom tabs session on to the app's [callback]. */
class TabsCallbackBinder(@JvmField val callback: CustomTabsCallback)
