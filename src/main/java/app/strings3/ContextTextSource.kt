/*
 * Supplies its text by reading the string resource StringIds.sourceText through the context it was
 * given.
 */
package app.strings3

import android.content.Context
import resources.StringIds

class ContextTextSource(appContext: Context) : TextSource() {

  private val context = appContext

  override fun text(): String {
    return context.getString(StringIds.sourceText)
  }
}
