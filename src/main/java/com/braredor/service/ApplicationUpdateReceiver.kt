/*
 * Runs data migrations when the app package is replaced, using a version number saved in
 * preferences to pick which steps still apply. onReceive checks each threshold in ascending order,
 * runs that step's migration, raises the version, and at the end saves the highest version
 * reached. The JSON helpers read optional fields without throwing. The favorites migration uses
 * them to turn a saved alert array into a list of unchecked ids.
 */
package com.braredor.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.account.SybebexType
import com.braredor.manager.UserSessionManager
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import preferences.getEditor
import preferences.getPreference
import preferences.getPreferences
import preferences.toPreferenceString

class ApplicationUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == null || action.isBlank()) {
            return
        }
        if (action == Intent.ACTION_PACKAGE_REPLACED) {
            val prefs = context.getPreference()
            // Each migration runs once for installs whose stored version is older than its step
            var version: Int = prefs.getInt("previous_version", 2017040418)
            if (version < 2017070311) {
                version = 2017070311
                migrateBefore2017070311()
            }
            if (version < 2017092616) {
                version = 2017092616
                migrateBefore2017092616()
            }
            if (version < 2017112114) {
                version = 2017112114
                migrateBefore2017112114(context)
            }
            if (version < 2017122118) {
                version = 2017122118
                migrateSoldeNorFavorites(context)
            }
            if (version < 2021090916) {
                version = 2021090916
                migrateApplicationDescription(context)
            }
            // This is written only for ACTION_PACKAGE_REPLACED, after every step has run. A stored
            // version newer than every threshold is saved back unchanged.
            prefs.edit().putInt("previous_version", version).apply()
        }
    }

    /**
     * Returns null for a key that is absent or JSON null. If the value cannot be read as a
     * boolean, it logs the error and returns null.
     */
    fun JSONObject.getBooleanOrNull(key: String): Boolean? {
        return try {
            if (!has(key) || isNull(key)) {
                return null
            }
            getBoolean(key)
        } catch (e: JSONException) {
            Logger.error(e)
            null
        }
    }

    /**
     * Same rule as getBooleanOrNull, for an int value.
     */
    fun JSONObject.getIntOrNull(key: String): Int? {
        return try {
            if (!has(key) || isNull(key)) {
                return null
            }
            getInt(key)
        } catch (e: JSONException) {
            Logger.error(e)
            null
        }
    }

    private fun migrateBefore2017070311() {
    }

    private fun migrateBefore2017092616() {
    }

    private fun migrateBefore2017112114(context: Context) {
    }

    private fun migrateSoldeNorFavorites(context: Context) {
        with(UserSessionManager) {
            val data = context.getPreferences()
                .getString("saved_sybebex_smart_alert", null)
            // When no alerts were saved, nothing is written.
            if (data != null) {
                val smartAlerts = JSONArray(data)
                val length = smartAlerts.length()
                val favoriteIds = mutableListOf<Int>()
                val unfavoriteIds = mutableListOf<Int>()
                (0 until length)
                    .map { smartAlerts.getJSONObject(it) }
                    .map { json ->
                        json.getIntOrNull("id")?.let { id ->
                            favoriteIds.add(id)
                            // An id is added only when checked is present and false. For
                            // [{"id":3,"checked":false},{"id":5,"checked":true},{"id":7}] the
                            // result is [3].
                            json.getBooleanOrNull("checked")?.let { checked ->
                                if (!checked) {
                                    unfavoriteIds.add(id)
                                }
                            }
                        }
                    }
                val editor = context.getEditor()
                // The key is written even when no entry was unchecked, from an empty list.
                editor.putString("saved_sybebex_unfavorite_ids", unfavoriteIds.toPreferenceString())
                editor.apply()
            }
        }
    }

    /**
     * Copies the description to a key ending in the Punctual type's code and leaves the old key in
     * place. An absent original gives null, and putString with null removes the new key.
     */
    private fun migrateApplicationDescription(context: Context) {
        context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).apply {
            val data = getString("saved_application_description", null)
            val editor = edit()
            editor.putString("saved_application_description${SybebexType.Punctual.toCode()}", data)
            editor.apply()
        }
    }

    companion object
}
