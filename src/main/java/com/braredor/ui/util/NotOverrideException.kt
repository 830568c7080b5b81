/*
 * An Exception that always carries the same fixed message and no cause.
 */
package com.braredor.ui.util

class NotOverrideException : Exception("Method not override")
