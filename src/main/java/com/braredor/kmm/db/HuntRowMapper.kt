/*
 * Returns the row's first column, throwing if it is NULL.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.db.SqlCursor

internal object HuntRowMapper : Function1<SqlCursor, String> {
	override fun invoke(cursor: SqlCursor): String = cursor.getString(0)!!
}
