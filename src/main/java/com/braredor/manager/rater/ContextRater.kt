/*
 * Rating-prompt preference over a stored flag: read falls back to true when readFlag returns null,
 * and reset writes false.
 */
package com.braredor.manager.rater

import android.content.Context
import app.prompt.FlexibleRatedPrompt

class ContextRater(private val context: Context) :
    FlexibleRatedPrompt(context), RaterPrefs {

    override fun read() = super.readFlag(context, true) ?: true

    override fun reset() = super.writeFlag(context, false)
}
