package child.ui

/** A child row was tapped: the child to open. */
data class ClickEvent(val childId: Int)
