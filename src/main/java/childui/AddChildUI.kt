package childui

/** The add-child row of the child list (view type 32). */
object AddChildUI
