/*
 * Wraps a date function as a LiveData Observer; equality and hash follow the wrapped function.
 */
package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.Observer
import java.util.Date

internal class LiveDataObserverAdapter(private val function: (Date?) -> Unit) : Observer<Date?> {
    override fun onChanged(value: Date?) = function.invoke(value)

    override fun equals(other: Any?) = (other as? LiveDataObserverAdapter)?.function == function

    override fun hashCode() = function.hashCode()
}
