package listwording

/** The list card factory under the name the application intent list view model imports. */
typealias ListFactory = listing.ListFactory
