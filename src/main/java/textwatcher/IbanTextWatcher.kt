package textwatcher

/** Upper-cases an IBAN and groups it by four characters: "FR76 3000 6000 01". */
class IbanTextWatcher : FormattingTextWatcher() {
    override fun format(text: String): String =
        text.filter { it.isLetterOrDigit() }.uppercase().chunked(4).joinToString(" ")
}
