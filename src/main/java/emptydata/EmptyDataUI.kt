package emptydata

/** The empty state of a list body under the name the application intent list content imports. */
typealias EmptyDataUI = app.community3.EmptyDataUI
