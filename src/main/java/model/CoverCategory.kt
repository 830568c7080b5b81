package model

// A sybebex's category (punctual, recurrent, holiday, tutoring; codes 1 to 4) under the name these
// callers import; it is app.account.SybebexType.
typealias CoverCategory = app.account.SybebexType
