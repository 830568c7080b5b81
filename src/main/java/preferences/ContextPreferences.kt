package preferences

import android.content.Context
import android.content.SharedPreferences
import com.braredor.util.joinWithCommas

/** The app's own preferences file, the one the prefs stores and saved-sybebex writers use. */
fun Context.getPreferences(): SharedPreferences = getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)

fun Context.getPreference(): SharedPreferences = getPreferences()

fun Context.getEditor(): SharedPreferences.Editor = getPreferences().edit()

/** Ids as stored in the preferences: "4,6", which String.parseIntList reads back. */
fun List<Int>.toPreferenceString(): String = joinWithCommas()
