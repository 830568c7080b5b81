package com.braredor.kmm.feature.settings

/** The settings cards, in display order; the screen draws one card per visible item. */
data class ContentUiState(val items: List<Item>)

/** The version line at the foot of the settings screen. */
data class SettingsInfo(val versionText: String) {
    val version: String get() = versionText
}
