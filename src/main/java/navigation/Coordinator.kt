package navigation

/** The applications page's navigation, under the name the page's field has. */
typealias Coordinator = ApplicationsViewActions
