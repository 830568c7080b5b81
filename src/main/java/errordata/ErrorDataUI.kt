package errordata

/** The error state of a list body under the name the application intent list content imports. */
typealias ErrorDataUI = welrezo.ErrorDataUI
