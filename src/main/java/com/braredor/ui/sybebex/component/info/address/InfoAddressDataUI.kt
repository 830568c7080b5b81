/*
 * Snapshot of the address, floor and code texts; each may be null.
 */
package com.braredor.ui.sybebex.component.info.address

data class InfoAddressDataUI(
    val addressText: String?,
    val floorText: String?,
    val codeText: String?
)
