/*
 * The only outcome the address mapper returns; no match is null.
 */
package data.util

sealed class MatchResult {
    object Matched : MatchResult()
}
