package date

/** The day a channel details day separator stands for. */
typealias DateId = kotlinx.datetime.LocalDate
