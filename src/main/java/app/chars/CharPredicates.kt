/*
 * Checks single characters against ASCII ranges: uppercase letters, digits, letters of either
 * case, or both.
 */
package app.chars

fun isUpperAscii(ch: Char): Boolean {
    return ch in 'A'..'Z'
}

fun isDigit(ch: Char): Boolean {
    return ch in '0'..'9'
}

fun isLetter(ch: Char): Boolean {
    return (ch in 'a'..'z') || (ch in 'A'..'Z')
}

fun isWordChar(ch: Char): Boolean {
    if ((ch in 'a'..'z') || (ch in 'A'..'Z') || (ch in '0'..'9')) {
        return true
    }
    // Characters from code 128 up reach isDigit and isLetter, which accept only ASCII ranges.
    if (ch.code < 128) {
        return false
    }
    return isDigit(ch) || isLetter(ch)
}
