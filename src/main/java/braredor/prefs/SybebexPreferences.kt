package braredor.prefs

import android.content.Context
import app.model.Sybebex

/**
 * The saved-preference writers of SavedPreferences under the object form the sybebex form calls.
 * Both price savers go through savePrice, which picks the key from the cover category.
 */
object SybebexPreferences {
    fun saveDescription(sybebex: Sybebex, context: Context) = sybebex.saveDescription(context)

    fun saveAppPayment(sybebex: Sybebex, context: Context) = sybebex.savePaymentDesired(context)

    fun saveDeclaration(sybebex: Sybebex, context: Context) = sybebex.saveDeclarationDesired(context)

    fun savePunctualPrice(sybebex: Sybebex, context: Context) = sybebex.savePrice(context)

    fun saveRecurringPrice(sybebex: Sybebex, context: Context) = sybebex.savePrice(context)
}
