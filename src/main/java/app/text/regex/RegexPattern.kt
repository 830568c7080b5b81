/*
 * Optionally wraps a regex in a group, shifting its group index by one.
 */
package app.text.regex

private class RegexPattern(regexRaw: String, groupIndex: Int=0, capturing: Boolean=false){
    val pattern = if (capturing) "($regexRaw)" else regexRaw
    val groupIndex = if (capturing) groupIndex + 1 else groupIndex
}
