package margin

/**
 * The margin divider between two application rows of one section of the application intent list.
 */
abstract class MarginDividerFactory {
    fun createDivider(roadId: Int): MarginDivider = MarginDivider(roadId)
}

class DefaultMarginDividerFactory : MarginDividerFactory()
