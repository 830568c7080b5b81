package app.community2.error

/** The error state of a content body under the name the sybebex details content imports. */
typealias ErrorDataUI = welrezo.ErrorDataUI
