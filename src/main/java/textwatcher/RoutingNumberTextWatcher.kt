package textwatcher

/** Keeps only the digits of a routing number. */
class RoutingNumberTextWatcher : FormattingTextWatcher() {
    override fun format(text: String): String = text.filter { it.isDigit() }
}
