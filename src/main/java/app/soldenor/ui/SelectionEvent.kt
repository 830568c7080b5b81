package app.soldenor.ui

/** A babysitter row of the solde-nor list checked or unchecked. */
data class SelectionEvent(val id: Int, val checked: Boolean)
