package com.braredor.kmm.feature.sybebex.action

import app.dialog7.DialogAction
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display

/**
 * The sybebex action sheet as SybebexActionMapper builds it. The screen reads each action under
 * its own name: delete (duration), duplicate (accept), edit (cancel), empty (punctual), end
 * (booked warning / decline), unbook (applied warning / note), and close (end button).
 */
data class ActionDialog(
    val image: SybebexCoverDataUI.ImageDataUI.IlluImage,
    val status: String,
    val period: String,
    val visibleCalendar: Display,
    val startButton: ButtonState.NormalButtonState,
    val calendarRoad: DialogAction,
    val visibleTutoringAction: Display,
    val durationButton: ButtonState.NormalButtonState,
    val durationRoad: DialogAction,
    val visibleRecurrenceAction: Display,
    val acceptButton: ButtonState.NormalButtonState,
    val acceptRoad: DialogAction,
    val visibleHolidayAction: Display,
    val cancelButton: ButtonState.NormalButtonState,
    val cancelRoad: DialogAction,
    val visiblePunctualAction: Display,
    val editButton: ButtonState.NormalButtonState,
    val visibleBookedWarning: Display,
    val declineButton: ButtonState.NormalButtonState,
    val declineRoad: DialogAction,
    val visibleAppliedWarning: Display,
    val noteButton: ButtonState.NormalButtonState,
    val noteRoad: DialogAction?,
    val endButton: ButtonState.NormalButtonState,
) {
    val illustrationData: SybebexCoverDataUI.ImageDataUI.IlluImage get() = image
    val title: String get() = status
    val subtitle: String get() = period

    val calendarDisplay: Display get() = visibleCalendar
    val calendarButton: ButtonState.NormalButtonState get() = startButton

    val deleteDisplay: Display get() = visibleTutoringAction
    val deleteButton: ButtonState.NormalButtonState get() = durationButton
    val deleteRoad: DialogAction get() = durationRoad

    val duplicateDisplay: Display get() = visibleRecurrenceAction
    val duplicateButton: ButtonState.NormalButtonState get() = acceptButton
    val duplicateRoad: DialogAction get() = acceptRoad

    val editDisplay: Display get() = visibleHolidayAction
    val editRoad: DialogAction get() = cancelRoad

    val emptyDisplay: Display get() = visiblePunctualAction
    val emptyButton: ButtonState.NormalButtonState get() = editButton

    val endDisplay: Display get() = visibleBookedWarning
    val endRoad: DialogAction get() = declineRoad

    val unbookDisplay: Display get() = visibleAppliedWarning
    val unbookButton: ButtonState.NormalButtonState get() = noteButton
    val unbookRoad: DialogAction? get() = noteRoad

    val closeButton: ButtonState.NormalButtonState get() = endButton
}
