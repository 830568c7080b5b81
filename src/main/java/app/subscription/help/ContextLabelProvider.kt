/*
 * Supplies the sort-code title and message text to SortCodeDataFactory, reading both strings from
 * the Android Context resources each time wording is read.
 */
package app.subscription.help

import android.content.Context
import app.bank.sortcode.SortCodeDataFactory
import stringres.StringIds
import app.bank.sortcode.SortCodeDataFactory.Wording as SortCodeWording

class ContextLabelProvider constructor(private val context: Context) :
    SortCodeDataFactory() {


    override val wording: SortCodeWording get() {

        return SortCodeWording(
            context.getString(StringIds.sortCodeTitle),
            context.getString(StringIds.sortCodeMessage)
        )
    }

}
