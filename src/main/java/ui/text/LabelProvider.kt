package ui.text

interface LabelProvider {
    val label: String
}
