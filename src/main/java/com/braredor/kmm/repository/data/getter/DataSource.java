/*
 * Three data origins, DB, API and POJO, with an entries list built once and returned by
 * getEntries.
 */
package com.braredor.kmm.repository.data.getter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DataSource {
  DB,
  API,
  POJO;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<DataSource> getEntries() {
    return $ENTRIES;
  }
}
