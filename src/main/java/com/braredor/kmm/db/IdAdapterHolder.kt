package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter as b2

/**
 * Wraps one b2<Int, Long> given at construction and keeps it private.
 */
public class IdAdapterHolder(private val idAdapter: b2<Int, Long>)
