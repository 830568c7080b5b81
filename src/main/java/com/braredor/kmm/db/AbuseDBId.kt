/*
 * Wraps an Int id; the nested holder carries an Int-to-Long column adapter.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class AbuseDBId(val id: Int) {

    override fun toString(): String = "AbuseDB(id=$id)"

    public class AbuseIdAdapterHolder(val idAdapter: ColumnAdapter<Int, Long>)
}
