package child.ui

/** A child row's selection switch was set: the child and its new checked state. */
data class CheckEvent(val childId: Int, val checked: Boolean)
