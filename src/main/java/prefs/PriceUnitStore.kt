/*
 * Remembers a price unit for new sybebexes. savePriceUnit writes the sybebex's priceUnit under a
 * key chosen from its cover category. getPriceUnit reads that key back only when no sybebex is
 * given. Only Punctual maps to a key.
 */
package prefs

import android.app.Application
import android.content.Context
import app.account.SybebexType
import app.account.getCoverCategory
import app.model.Sybebex

class PriceUnitStore(
    private val application: Application
) {
    /**
     * A new sybebex always reads the punctual key, whatever the type. An existing one returns
     * its own priceUnit, possibly null.
     */
    fun getPriceUnit(sybebex: Sybebex?, type: SybebexType?) =
        if (sybebex == null) {
            val prefs = application.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
            prefs.getString("saved_sybebex_price_unit_punctual", null)
        } else {
            sybebex.priceUnit
        }

    fun savePriceUnit(sybebex: Sybebex) {
        fun getKey(type: SybebexType): String? =
            when (type) {
                SybebexType.Punctual -> "saved_sybebex_price_unit_punctual"
                SybebexType.Recurrent -> null
                SybebexType.Holiday -> null
                SybebexType.Tutoring -> null
            }

        val prefs = application.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        // A null priceUnit returns before an editor is opened, so nothing is written.
        val priceUnit = sybebex.priceUnit ?: return
        val editor = prefs.edit()
        // If the cover category is null or its key is null, the editor stays empty and apply
        // writes no change.
        sybebex.getCoverCategory()?.let {
            getKey(it)?.let {
                editor.putString(it, priceUnit)
            }
        }
        editor.apply()
    }
}
