/*
 * Records when the last update prompt happened. `reset` stores the current time in epoch
 * milliseconds. `read` returns that time, or 0 when nothing is stored.
 */
package com.braredor.manager.updater

import android.content.Context
import app.prompt.LastUpdatePrompt

class UpdateTimestampStore(
    private val context: Context,
) : LastUpdatePrompt(context), UpdatePrefs {

    override fun reset() {
        writeTimestamp(context, System.currentTimeMillis())
    }

    override fun read(): Long {
        return readTimestamp(context, 0L) ?: 0L
    }
}
