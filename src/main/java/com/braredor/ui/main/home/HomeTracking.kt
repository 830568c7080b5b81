package com.braredor.ui.main.home

import analytics.Analytics
import com.braredor.manager.analytics.AnalyticsTracker

// A home tab's event hit (e.g. HomePostSybebexEvent) under the call form the tabs use.
fun AnalyticsTracker.track(event: Analytics) = onEvent(event)
