package ui.text

/**
 * A list item's key: the subtitle that tells items apart.
 */
interface SubtitleProvider {
    val subtitle: String
}
