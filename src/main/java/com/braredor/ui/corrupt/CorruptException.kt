/*
 * Exception with no message, logged when the drawable lookup fails.
 */
package com.braredor.ui.corrupt

class CorruptException : Exception()
