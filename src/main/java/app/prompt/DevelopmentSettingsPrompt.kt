package app.prompt

import storage.PreferenceStore

/**
 * Whether the developer-options warning was already shown (SettingsNavigator.checkDevelopmentSettings
 * stores true after showing it and clears it when remote config turns the check off).
 */
class DevelopmentSettingsPrompt : PreferenceStore<Boolean> {
    override val key: String = "development_settings_prompt"
    override val isLocal: Boolean = true
}

/** The name AppNavigator builds it by. */
typealias DevelopmentPrompt = DevelopmentSettingsPrompt
