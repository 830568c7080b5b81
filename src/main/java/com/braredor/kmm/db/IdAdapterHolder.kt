package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter as b_2

/**
 * Wraps one b_2<Int, Long> given at construction and keeps it private.
 */
public class IdAdapterHolder(private val idAdapter: b_2<Int, Long>)
