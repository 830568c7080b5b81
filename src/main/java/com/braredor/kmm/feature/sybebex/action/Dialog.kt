/*
 * An immutable description of an action dialog: an illustration, a title and a subtitle, then for
 * each action a Display, a button state and usually a Road to navigate to. The duplicate, edit and
 * unbook roads may be null, while the calendar, delete and end roads are always required. The
 * empty action and the close button carry no road.
 */
package com.braredor.kmm.feature.sybebex.action

import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import navigation.Road

data class Dialog(
    val illuDataUI: SybebexCoverDataUI.ImageDataUI.IlluImage,
    val titleText: String,
    val subtitleText: String,

    val calendarDisplay: Display,
    val calendarButton: ButtonState.NormalButtonState,
    val calendarRoad: Road.Calendar,

    val deleteDisplay: Display,
    val deleteButton: ButtonState.NormalButtonState,
    val deleteRoad: Road.Delete,

    val duplicateDisplay: Display,
    val duplicateButton: ButtonState.NormalButtonState,
    val duplicateRoad: Road.Duplicate?,

    val editDisplay: Display,
    val editButton: ButtonState.NormalButtonState,
    val editRoad: Road.Edit?,

    val emptyDisplay: Display,
    val emptyButton: ButtonState.NormalButtonState,

    val endDisplay: Display,
    val endButton: ButtonState.NormalButtonState,
    val endRoad: Road.End,

    val unbookDisplay: Display,
    val unbookButton: ButtonState.NormalButtonState,
    val unbookRoad: Road.Unbook?,

    val closeButton: ButtonState.NormalButtonState,
)
