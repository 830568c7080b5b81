package app.subscription.help

import android.content.Context
import app.bank.sortcode.SortCodeDataFactory
import stringres.StringIds

class ContextLabelProvider constructor(private val context: Context) :
    SortCodeDataFactory() {


    /**
     * Title and message both come from this context's string resources.
     */
    override fun getWording(): SortCodeWording {

        return SortCodeWording(
            context.getString(StringIds.sortCodeTitle),
            context.getString(StringIds.sortCodeMessage)
        )
    }

}
