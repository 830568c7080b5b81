/*
 * Wraps a SqlDriver for transactions and keeps an IdAdapterHolder, but defines no query methods.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class SybebexViewQueries(
  driver: SqlDriver,
  private val sybebexViewAdapter: IdAdapterHolder,
) : TransacterImpl(driver)
