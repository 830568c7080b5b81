package app.prompt

import storage.PreferenceStore

/**
 * Whether the app rater may ask as soon as it is first set up (its timestamp then starts at 0
 * instead of now); read with true as the default.
 */
class PromptFlag : PreferenceStore<Boolean> {
    override val key = "app_rater_ask_first"
    override val isLocal get() = true
}
