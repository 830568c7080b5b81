package com.braredor.kmm.db

/**
 * One row of HuntDB: the stored search query, which is also the table's key.
 */
public data class HuntRecord(
  public val query: String,
)
