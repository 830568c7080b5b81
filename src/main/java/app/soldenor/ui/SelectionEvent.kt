package app.soldenor.ui

/** A smart alert row's switch change: the user the row shows and whether it is now checked. */
data class SelectionEvent(val id: Int, val checked: Boolean)
