/*
 * Reads the timestamp of a state's data as its id.
 */
package com.braredor.kmm.util

import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2

object IdSelector {
    
    fun extractId(state: DataStore2<*>): Long? {
        // Null data gives null, but non-null data that is not a DataList makes the cast throw.
        return (state.data as DataList?)?.timestamp
    }
}
