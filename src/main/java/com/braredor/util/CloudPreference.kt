/*
 * Stores one on/off flag in a private SharedPreferences file and reads it back through the
 * PostPageController read/write pair.
 */
package com.braredor.util

import android.content.Context
import androidx.core.content.edit
import preference.PostPageController

class CloudPreference(
    private val context: Context,
    /**
     * True to override user settings
     */
    private val forceEnabled: Boolean
) : PostPageController() {

    override fun read(): Boolean {
        val cloudPreference = context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        // forceEnabled wins over the stored value, so with it true, read gives true even after
        // setCloudEnabled(false).
        return cloudPreference.getBoolean(preferenceKey, defaultValue) || forceEnabled
    }

    /**
     * A null or non-Boolean value throws at the cast.
     */
    override fun write(value: Any?) = setCloudEnabled(value as Boolean)

    fun setCloudEnabled(enabled: Boolean) {
        val cloudPreference = context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        cloudPreference.edit {
            putBoolean(preferenceKey, enabled)
        }
    }
}
