/*
 * Plain exception with no message, cause or fields of its own.
 */
package com.braredor.util

class AddressUnfoundException : Exception()
