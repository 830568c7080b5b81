/*
 * Gives ChoiceSettingFactory its key: the reviewStatusLabelTwo string read through the held
 * context.
 */
package app.settings2

import android.content.Context
import app.res3.ResourceIds

class ReviewStatusLabelTwo(appContext: Context) : ChoiceSettingFactory()
{
    private val context = appContext

    override fun getSettingKey(): String
    {
        // Looked up anew on every call.
        return context.getString(ResourceIds.reviewStatusLabelTwo)
    }
}
