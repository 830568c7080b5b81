package textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Rewrites the text after each change into the form [format] gives; the rewrite itself is not
 * formatted again.
 */
abstract class FormattingTextWatcher : TextWatcher {
    private var formatting = false

    abstract fun format(text: String): String

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val formatted = format(s.toString())
        if (formatted == s.toString()) return
        formatting = true
        s.replace(0, s.length, formatted)
        formatting = false
    }
}
