package t90

/** A date and time of day with no zone, e.g. Birthday(0, 1, 1, 9, 5, 0) for 09:05:00. */
typealias Birthday = kotlinx.datetime.LocalDateTime
