/*
 * Lets an implementation persist one typed value under its key in one of two private
 * SharedPreferences files, with isLocal choosing the file. put stages the value on an editor and
 * writes it to disk in the background with apply. load picks the getter from the default's runtime
 * type, and contains checks the key in the same file. The nested helper only forwards to these
 * three methods.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

interface PreferenceStore<M> {

    val key: String
    val isLocal: Boolean

    /**
     * The file chosen here must match the one load and contains read, because all three pick it
     * with the same isLocal test.
     */
    fun put(context: Context, value: M) {
        if (isLocal) {
            context.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE).edit()
                .apply {
                    putValue(this, value)
                }.apply()
        } else {
            context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()
                .apply {
                    putValue(this, value)
                }.apply()
        }
    }

    /**
     * Only String, Boolean, Int, Long and Float values are written. Any other value leaves this
     * key unchanged, and the editor is still applied.
     */
    private fun putValue(editor: SharedPreferences.Editor, value: M) {
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun load(context: Context, default: M?): M? {
        val sharedPreferences = if (isLocal) {
            context.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        }

        // The branch follows the runtime type of default, not M, so a null default throws. For
        // example, load(context, 0) reads an Int and returns 0 when the key is absent.
        return when (default) {
            is String -> sharedPreferences.getString(key, default) as M
            is Boolean -> sharedPreferences.getBoolean(key, default) as M
            is Int -> sharedPreferences.getInt(key, default) as M
            is Long -> sharedPreferences.getLong(key, default) as M
            is Float -> sharedPreferences.getFloat(key, default) as M
            else -> throw UnsupportedOperationException("This type is unknown : $default ")
        }
    }

    fun contains(context: Context): Boolean {
        val sharedPreferences = if (isLocal) {
            context.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        }
        return sharedPreferences.contains(key)
    }

    /** The call forms the prompt stores use; each goes through the store's own put, load or contains. */
    object PreferenceHelper {
        fun <M> get(store: PreferenceStore<M>, context: Context, default: M): M? = store.load(context, default)

        fun <M> put(store: PreferenceStore<M>, context: Context, value: M) = store.put(context, value)

        fun contains(store: PreferenceStore<*>, context: Context): Boolean = store.contains(context)
    }
}
