/*
 * Keeps one SimpleDateFormat per pattern and a Monday-first list of day names, each built on first
 * read with currentLocale and registered in resettableScope. Calling resetAll on that scope drops
 * every cached value, so the next read rebuilds it; this is how a locale change reaches them.
 */
package com.braredor.util.date

import com.braredor.util.capitalizeFirstLetter
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Cache des formats de dates et de la liste des jours de semaine.
 */
object DateFormats {
    val resettableScope: ResettableManager = createResettableManager()
    /**
     * Read only when a value is built; assigning it without resetAll leaves formats that are
     * already built in the old locale.
     */
    var currentLocale: Locale = Locale.getDefault()

    val MMMM by createResettableLazy(resettableScope) { SimpleDateFormat("MMMM", currentLocale) }
    val yyyy by createResettableLazy(resettableScope) { SimpleDateFormat("yyyy", currentLocale) }
    val MMMMyyyy by createResettableLazy(resettableScope) { SimpleDateFormat("MMMM yyyy", currentLocale) }
    val ddMMyyyy by createResettableLazy(resettableScope) { SimpleDateFormat("dd/MM/yyyy", currentLocale) }
    val EEddMMM by createResettableLazy(resettableScope) { SimpleDateFormat("EE dd MMM", currentLocale) }
    val EEddMMMyyyy by createResettableLazy(resettableScope) { SimpleDateFormat("EE dd MMM yyyy", currentLocale) }
    val ddMMMyyyy by createResettableLazy(resettableScope) { SimpleDateFormat("dd MMM yyyy", currentLocale) }
    /**
     * 24-hour clock with two-digit fields, e.g. "09:05".
     */
    val HHmm by createResettableLazy(resettableScope) { SimpleDateFormat("HH:mm", currentLocale) }
    val ddMM by createResettableLazy(resettableScope) { SimpleDateFormat("dd/MM", currentLocale) }
    val yyyyMMddHHmmss by createResettableLazy(resettableScope) { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", currentLocale) }
    val YYYYMM by createResettableLazy(resettableScope) { SimpleDateFormat("yyyy-MM", currentLocale) }
    val EEdMMMM by createResettableLazy(resettableScope) { SimpleDateFormat("EE d MMMM", currentLocale) }
    val EEddMMMMyyyy by createResettableLazy(resettableScope) { SimpleDateFormat("EE dd MMMM yyyy", currentLocale) }
    val dMMMMyyyy by createResettableLazy(resettableScope) { SimpleDateFormat("d MMMM yyyy", currentLocale) }

    // Semaine commençant le lundi, initiales par défaut si les noms des jours manquent
    val dayLetters by createResettableLazy(resettableScope) {
        // weekdays is indexed by Calendar constants with SUNDAY as 1, so the order 2 to 7 and then
        // 1 gives Monday to Sunday. In that branch each entry is the full name after
        // capitalizeFirstLetter; only the fallback holds single letters.
        DateFormatSymbols(currentLocale).weekdays?.let { names ->
            listOf(2, 3, 4, 5, 6, 7, 1).map { index -> names[index].capitalizeFirstLetter() }
        } ?: listOf("M", "T", "W", "T", "F", "S", "S")
    }
}
