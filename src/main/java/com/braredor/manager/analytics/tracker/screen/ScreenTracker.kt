package com.braredor.manager.analytics.tracker.screen

import analytics.ApplicationScreenAnalytics
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy applications list's tracker: the parent's applications screen, as the application intent list reports it. */
class ScreenTracker : AnalyticsTrackers.ScreenTracker(ApplicationScreenAnalytics.HomePaApplicationsScreen)
