package analytics

/** The screens and events the trackers report, under the names the screens give them. */
typealias AnalyticsHit = Analytics

typealias AnalyticsScreen = Analytics
