/*
 * Two cache policies, ARCHAIC and FRESH, with an entries list built once and returned by
 * getEntries.
 */
package com.braredor.kmm.repository.data.getter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CachePolicy {
  ARCHAIC,
  FRESH;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<CachePolicy> getEntries() {
    return $ENTRIES;
  }
}
