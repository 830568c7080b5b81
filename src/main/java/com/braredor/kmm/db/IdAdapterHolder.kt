package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Wraps one ColumnAdapter<Int, Long> given at construction and keeps it private.
 */
public class IdAdapterHolder(private val idAdapter: ColumnAdapter<Int, Long>)
