/*
 * Supplies greeting text by formatting a string resource with the truncated full name as its
 * argument.
 */
package app.greeting

import android.content.Context
import app.res3.ResourceIds

class ResourceGreetingTextProvider(private val context: Context) : GreetingTextProvider() {

    override fun greetingText(userTruncatedFullName: String): String =
        context.getString(ResourceIds.greeting_truncated_full_name, userTruncatedFullName)
}
