/*
 * Derives locale settings from the JVM defaults on each read, so a change of default locale or
 * time zone shows on the next access. bbsLocale maps the locale string's language prefix onto
 * Language. timezone gives the raw UTC offset in whole hours as a signed string. Nothing is
 * persisted.
 */
package com.braredor.kmm.client.device.datastore

import androidx.datastore.preferences.core.MutablePreferences
import app.locale.Language
import com.braredor.kmm.client.device.DeviceSettingManager
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import logging.Logger

class LocaleSettingDevice: DeviceSettingManager() {
    /**
     * Device setting section
     */
    override val locale: String
        get() = Locale.getDefault().toString()
    override val bbsLocale
        get() = with(locale) {
            // Matches by prefix of strings such as "pt_BR" or "nb_NO". Any other language,
            // including "en_US", falls back to English.
            when {
                startsWith("fr") -> Language.French
                startsWith("de") -> Language.German
                startsWith("pt") -> Language.Portuguese
                startsWith("es") -> Language.Spanish
                startsWith("it") -> Language.Italian
                startsWith("ja") -> Language.Japanese
                startsWith("ar") -> Language.Arabic
                startsWith("sv") -> Language.Swedish
                startsWith("nb") -> Language.Norwegian
                startsWith("fi") -> Language.Finnish
                startsWith("da") -> Language.Danish
                startsWith("el") -> Language.Greek
                startsWith("tr") -> Language.Turkish
                startsWith("zh") -> Language.Chinese
                startsWith("nl") -> Language.Dutch
                else -> Language.English
            }
        }

    /**
     * rawOffset excludes daylight saving, and the hour conversion truncates toward zero. For
     * example, 3600000 ms gives "+1", -18000000 gives "-5", 19800000 gives "+5", and 0 gives "0"
     * with no sign.
     */
    override val timezone
        get() = with(
            TimeUnit.HOURS.convert(
            TimeZone.getDefault().rawOffset.toLong(),
            TimeUnit.MILLISECONDS
        )) {
            "${(if (this > 0) "+" else "")}$this"
        }

    /**
     * Constructor section
     */
    init {
        Logger.d("Client -> Device -> New setting: " + this)
    }

    /**
     * To/from preferences section
     */
    override suspend fun writeToPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }
    override suspend fun removeFromPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }
}
