package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.Observer
import java.util.Date

internal class LiveDataObserverAdapter(private val function: (Date?) -> Unit) : Observer<Date?> {
    override fun onChanged(p0: Date?) = function.invoke(p0)

    /**
     * Equality follows the wrapped function, so adapters around the same function compare equal.
     */
    override fun equals(other: Any?) = (other as? LiveDataObserverAdapter)?.function == function

    override fun hashCode() = function.hashCode()
}
