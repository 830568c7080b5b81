package recapsynthesis

/** The recap summary under the name the settle recap data uses. */
typealias SummaryUi = io.SummaryUi
