package prompt

import android.content.Context

/**
 * Keeps the id of the user who last signed in, for the screens that report it (contact us).
 */
class PromptAnalytics {
    fun setUserId(context: Context, userId: Int) {
        prefs(context).edit().putInt(KEY_USER_ID, userId).apply()
    }

    // The stored id, or defaultId when no user has signed in on this device.
    fun map(context: Context, defaultId: Int): Int = prefs(context).getInt(KEY_USER_ID, defaultId)

    private fun prefs(context: Context) = context.getSharedPreferences("prompt_analytics", Context.MODE_PRIVATE)

    private companion object {
        const val KEY_USER_ID = "user_id"
    }
}
