package textwatcher

/** Keeps the digits of a sort code, in pairs joined by dashes: "12-34-56". */
class SortCodeTextWatcher : FormattingTextWatcher() {
    override fun format(text: String): String =
        text.filter { it.isDigit() }.chunked(2).joinToString("-")
}
