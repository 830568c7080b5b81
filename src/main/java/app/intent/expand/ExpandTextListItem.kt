package app.intent.expand

/** The expand-text row of the application intent list under the name its adapter and diff read. */
typealias ExpandTextListItem = ApplicationIntentListItemTextExpandDataUI
