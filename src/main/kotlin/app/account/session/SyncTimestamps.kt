package app.account.session

/**
 * Clears what pepper_preferences keeps of past syncs, so that the next sync starts afresh: the
 * section/group/badge sync dates and the database clean-up date, the main, badge and mascot-card
 * configuration tokens, and on request the smiley, country and location tokens as well.
 */
object SyncTimestamps {
    @JvmStatic
    fun clear(preferences: PepperPreferences, clearStaticConfigurations: Boolean) {
        val syncEditor = preferences.createPepperStore()
        for (key in preferences.preferences.all.keys) {
            // Only the listed sync timestamps are removed; every other key is kept.
            if ("last_date_sync_section_deal_groups" != key &&
                "last_date_sync_section_discussion_groups" != key &&
                "last_date_sync_discussion_groups" != key &&
                "last_date_sync_badges" != key &&
                "clean_database_last_start_date" != key
            ) {
                continue
            }
            syncEditor.editor.remove(key)
        }
        syncEditor.apply()
        val configurationEditor = preferences.createPepperStore()
        val editor = configurationEditor.editor
        editor.remove("pepper_configuration_token").remove("pepper_configuration_token_date")
        editor.remove("pepper_badge_configuration_token").remove("pepper_badge_configuration_token_date")
        editor.remove("pepper_bririnia_configuration_token").remove("pepper_bririnia_configuration_token_date")
        configurationEditor.apply()
        if (clearStaticConfigurations) {
            val staticEditor = preferences.createPepperStore()
            val staticPreferencesEditor = staticEditor.editor
            staticPreferencesEditor.remove("pepper_smileys_configuration_token").remove("pepper_smileys_configuration_token_date")
            staticPreferencesEditor.remove("pepper_country_configuration_token").remove("pepper_country_configuration_token_date")
            staticPreferencesEditor.remove("pepper_location_configuration_token").remove("pepper_location_configuration_token_date")
            staticEditor.apply()
        }
    }
}
