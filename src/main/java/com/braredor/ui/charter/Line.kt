/*
 * Holds one straight stroke segment between two canvas offsets, in pixels.
 */
package com.braredor.ui.charter

import androidx.compose.ui.geometry.Offset

data class Line(val start: Offset, val end: Offset)
