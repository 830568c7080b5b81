package loaddata

/** The loading state of a list body under the name the application intent list content imports. */
typealias LoadDataUI = ui.visibility.LoadDataUI
