/*
 * Holds an Android Context and adds no members to ContextGetterBase.
 */
package app.context

import android.content.Context

class ContextDbQueryGetter(private val appContext: Context) : ContextGetterBase()
