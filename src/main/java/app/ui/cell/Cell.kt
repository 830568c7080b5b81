/*
 * Sealed root for list cells; a subclass may hand it a tag.
 */
package app.ui.cell

sealed class Cell(private val tag: Any? = null) {
}
