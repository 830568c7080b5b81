package app.ui.model

/** The list state of a content body under the name the sybebex details content imports. */
typealias ListDataUI = listdata.ListDataUI
