/*
 * An exception type that is logged when a bundled resource cannot be loaded.
 */
package com.braredor.ui.corrupt

class StuckCorruptException : Exception() {}
