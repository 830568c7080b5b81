/*
 * Holds one render state for the tag cloud: a highlight flag for each subject chip, plus the other
 * chip's visibility and text, which TagCloudBindings applies to the chips.
 */
package com.braredor.ui.sybebex.component.tag.cloud

import com.braredor.kmm.ui.Display

data class TagCloudDataUI(
    val isHomeworkEnabled: Boolean,
    val isFrenchEnabled: Boolean,
    val isMathEnabled: Boolean,
    val isPianoEnabled: Boolean,
    val isEnglishEnabled: Boolean,
    val isSpanishEnabled: Boolean,
    val isPhysicEnabled: Boolean,
    val isOtherEnabled: Boolean,
    val otherDisplay: Display,
    val otherText: String?
)
