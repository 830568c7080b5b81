package childlist

/** The add-child row that closes the child list: the row the adapter shows as view type 32. */
typealias ChildListFooter = childui.AddChildUI
