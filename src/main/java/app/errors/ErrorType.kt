package app.errors

/**
 * Représente le type d'erreur.
 */
abstract class ErrorType(open val id: String) {
    /**
     * Only the id appears in the text, even in subclasses.
     */
    override fun toString(): String = "ErrorType(id='$id')"
}
