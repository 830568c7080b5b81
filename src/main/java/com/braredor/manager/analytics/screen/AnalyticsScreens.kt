package com.braredor.manager.analytics.screen

import analytics.SybebexScreen
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy tag dialogs' trackers (ui/details/dialog/tag) and the legacy sybebex actions dialog's: each reports its screen on start. */
object AnalyticsScreens {

    class TagFullPAEvent : AnalyticsTrackers.ScreenTracker(SybebexScreen.DialogTagFullPa)

    class TagFavoritePAEvent : AnalyticsTrackers.ScreenTracker(SybebexScreen.DialogTagFavoritePa)

    class TagHolidayPAEvent : AnalyticsTrackers.ScreenTracker(SybebexScreen.DialogTagHolidayPa)

    class TagPunctualPAEvent : AnalyticsTrackers.ScreenTracker(SybebexScreen.DialogTagPunctualPa)

    class TagRecurrentPAEvent : AnalyticsTrackers.ScreenTracker(SybebexScreen.DialogTagRecurrentPa)

    class ActionsScreen : AnalyticsTrackers.ScreenTracker(SybebexScreen.DialogEditActions)
}
