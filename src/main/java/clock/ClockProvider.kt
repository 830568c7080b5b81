package clock

/** The request clock; see app.time.ClockProvider. */
typealias ClockProvider = app.time.ClockProvider
