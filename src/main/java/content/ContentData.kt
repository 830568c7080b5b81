package content

/** The notification permission screen's content, under the name its composables read. */
typealias ContentData = app.road.bell.BellNotification
