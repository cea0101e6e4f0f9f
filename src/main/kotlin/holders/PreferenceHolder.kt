package holders

/**
 * What a settings row keeps of the screen that built it (TwoPartSwitchPreference.summaryHelper): [target] is the
 * screen (NotificationSettingsFragment builds it with kind 4), whose fragment the row's left part opens the system
 * channel settings from.
 */
class PreferenceHolder(@JvmField val target: Any?, @JvmField val kind: Int)
