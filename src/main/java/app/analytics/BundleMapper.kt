/*
 * Copies a string-keyed map into a new Android Bundle, with one typed put call per entry.
 */
package app.analytics

import android.os.Bundle

fun Map<String, Any>.toBundle() = Bundle().apply {
    // Values of any type not matched below are skipped without error, so they never reach the
    // Bundle.
    this@toBundle.forEach { (key, value) ->
        when (value) {
            is String -> putString(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Int -> putInt(key, value)
        }
    }
}
