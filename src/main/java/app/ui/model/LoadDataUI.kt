package app.ui.model

/** The loading state of a content body under the name the sybebex details content imports. */
typealias LoadDataUI = ui.visibility.LoadDataUI
