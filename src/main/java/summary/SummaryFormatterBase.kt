package summary

/** The recap summary formatter under the name the recap dependencies use. */
typealias SummaryFormatterBase = io.SummaryFormatterBase
