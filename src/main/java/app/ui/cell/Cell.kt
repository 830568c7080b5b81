package app.ui.cell

/**
 * Subclasses define their own equality; this tag is private and never compared here.
 */
abstract class Cell(private val tag: Any? = null) {
}
