/*
 * Reads and writes one Long timestamp under a fixed key through PreferenceStore.PreferenceHelper.
 * save and load accept any Number and convert it with toLong before passing it to writeTimestamp
 * and readTimestamp.
 */
package app.prompt

import android.content.Context
import storage.PreferenceStore

abstract class LastUpdatePrompt(
    private val application: Context
): PreferenceStore<Long> {
    override val key: String = "last_update_prompt"
    private val enabled = true
    override val isLocal get() = enabled

    /**
     * An Int 1000 is stored as 1000L, and a Double such as 2.9 is truncated toward zero to 2L.
     */
    fun save(context: Context, value: Any) =
        writeTimestamp(context, (value as Number).toLong())

    fun load(context: Context, defaultValue: Any) =
        readTimestamp(context, (defaultValue as Number).toLong())

    fun readTimestamp(context: Context, default: Long): Long? {
        return PreferenceStore.PreferenceHelper.get(this, context, default)
    }

    fun writeTimestamp(context: Context, value: Long) {
        PreferenceStore.PreferenceHelper.put(this, context, value)
    }
}
