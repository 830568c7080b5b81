package ui.text

interface HeaderTextProvider {
    val headerText: String
}
