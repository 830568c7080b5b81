/*
 * Reads and writes one Boolean flag under a fixed key through PreferenceStore.PreferenceHelper.
 * save and load cast their untyped arguments to Boolean before passing them to writeFlag and
 * readFlag.
 */
package app.prompt

import android.content.Context
import storage.PreferenceStore

abstract class FlexibleRatedPrompt(
    private val application: Context
): PreferenceStore<Boolean> {
    override val key: String = "has_flexible_rated"
    private val enabled = true
    override val isLocal get() = enabled

    /**
     * A value that is not a Boolean throws ClassCastException at the cast.
     */
    fun save(context: Context, value: Any) =
        writeFlag(context, value as Boolean)

    fun load(context: Context, defaultValue: Any) =
        readFlag(context, defaultValue as Boolean)

    fun readFlag(context: Context, default: Boolean): Boolean? {
        return PreferenceStore.PreferenceHelper.get(this, context, default)
    }

    fun writeFlag(context: Context, value: Boolean) {
        PreferenceStore.PreferenceHelper.put(this, context, value)
    }
}
