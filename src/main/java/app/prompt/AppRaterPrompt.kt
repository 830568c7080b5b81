/*
 * Keeps one Long timestamp under a fixed key through PreferenceStore.PreferenceHelper. On
 * construction it writes a starting value only when none is stored: the current time in
 * milliseconds, or 0 when zeroed is true. save and load take untyped values, convert them to Long
 * and pass them to writeTimestamp and readTimestamp.
 */
package app.prompt

import android.content.Context
import storage.PreferenceStore
import java.util.Calendar

class AppRaterPrompt(zeroed: Boolean, context: Context): PreferenceStore<Long> {
    override val key = "app_rater_last_timestamp"
    private val enabled = true
    override val isLocal get() = enabled
    fun hasBeenShown(context: Context): Boolean {
        return PreferenceStore.PreferenceHelper.contains(this, context)
    }

    // Seed the timestamp the first time the prompt is created
    init {
        // key is declared above this init block, so it is already assigned when hasBeenShown reads
        // it. The else pairs with if (!zeroed), so an existing stored value is never overwritten
        // here.
        if (!hasBeenShown(context))
            if (!zeroed)
                Calendar.getInstance().timeInMillis.let { timeInMillis ->
                    save(context, timeInMillis)
                } else save(context, 0L)
    }

    /**
     * Any Number is accepted, so an Int 1000 is written as 1000L. A value that is not a Number
     * throws ClassCastException at the cast.
     */
    fun save(context: Context, value: Any) =
        writeTimestamp(context, (value as Number).toLong())

    fun load(context: Context, defaultValue: Any?) =
        readTimestamp(context, (defaultValue as Number).toLong())

    fun readTimestamp(context: Context, default: Long): Long? {
        return PreferenceStore.PreferenceHelper.get(this, context, default)
    }

    fun writeTimestamp(context: Context, value: Long) {
        PreferenceStore.PreferenceHelper.put(this, context, value)
    }
}
