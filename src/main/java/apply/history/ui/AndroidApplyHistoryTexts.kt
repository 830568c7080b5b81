/*
 * Supplies the Android string-resource titles for apply-history sections by filling the two text
 * hooks that ApplyHistoryItemFactory.createSectionItem calls.
 */
package apply.history.ui

import android.content.Context
import app.res3.ResourceIds

class AndroidApplyHistoryTexts(private val appContext: Context) :ApplyHistoryItemFactory() {
    override fun getInactiveText(section:Int?):String{
        // A null count is shown as 0, although createSectionItem already returns early for null or
        // zero counts.
        val count = (section ?: 0).toString();
        return appContext.getString(ResourceIds.applyHistoryInactiveTitle, *arrayOf(count));
    }

    override fun getWithdrawnText(section: Int?):String{
        val count = (section ?: 0).toString();
        return appContext.getString(ResourceIds.applyHistoryWithdrawnTitle, *arrayOf(count));
    }
}
