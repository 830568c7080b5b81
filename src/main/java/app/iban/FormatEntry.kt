/*
 * Describes one segment of an IBAN layout: which part it is as an EntryType, which character class
 * it allows, and how many characters long it is. Instances come only from the companion factories,
 * one for each EntryType used. Each factory takes a length and a single format character, which is
 * converted to a CharClass by name.
 */
package app.iban

import kotlin.random.Random

class FormatEntry private constructor(
    private val type: EntryType,
    private val symbol: CharClass,
    private val length: Int
) {

    companion object {
        fun OWNER_ACCOUNT_NUMBER(length: Int, symbol: Char): FormatEntry {
            // Each factory throws IllegalArgumentException from CharClass.valueOf when the symbol
            // is not one of the six constant names, for example 'x'.
            return FormatEntry(EntryType.OWNER_ACCOUNT_NUMBER, CharClass.valueOf(symbol.toString()), length)
        }
        fun ACCOUNT_NUMBER(length: Int, symbol: Char): FormatEntry {
            return FormatEntry(EntryType.ACCOUNT_NUMBER, CharClass.valueOf(symbol.toString()), length)
        }
        fun NATIONAL_CHECK_DIGIT(length: Int, symbol: Char): FormatEntry {
            return FormatEntry(EntryType.NATIONAL_CHECK_DIGIT, CharClass.valueOf(symbol.toString()), length)
        }
        fun BANK_CODE(length: Int, symbol: Char): FormatEntry {
            return FormatEntry(EntryType.BANK_CODE, CharClass.valueOf(symbol.toString()), length)
        }
        fun BRANCH_CODE(length: Int, symbol: Char): FormatEntry {
            return FormatEntry(EntryType.BRANCH_CODE, CharClass.valueOf(symbol.toString()), length)
        }
        fun IDENTIFICATION_NUMBER(length: Int, symbol: Char): FormatEntry {
            return FormatEntry(EntryType.IDENTIFICATION_NUMBER, CharClass.valueOf(symbol.toString()), length)
        }
        fun ACCOUNT_TYPE(length: Int, symbol: Char): FormatEntry {
            return FormatEntry(EntryType.ACCOUNT_TYPE, CharClass.valueOf(symbol.toString()), length)
        }
    }

    private val random: Random = Random

    fun getSymbol(): CharClass {
        return symbol
    }

    fun getType(): EntryType {
        return type
    }

    fun getLength(): Int {
        return length
    }

    // Looked up by the format character, so the names must stay single letters
    enum class CharClass {
        /**
         * Case matters: 'n' and 'N' resolve to different constants.
         */
        N, n,
        A, a,
        C, c
    }
}
