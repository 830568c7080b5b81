/*
 * Stores fixed background, outline and content colours for a chip and exposes them through the
 * AppThemeColors composable getters. Value-based equals and hashCode let two chips built with the
 * same colours compare as equal.
 */
package com.braredor.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Tells Compose the three colours are fixed once the object is built.
 */
@Immutable
class DefaultChipColors(
   private val backgroundColor: Color,
   private val outlinedColor: Color,
   private val contentColor: Color
) : AppThemeColors {

   @Composable
   override fun backgroundColor(): Color {
      return backgroundColor
   }

   @Composable
   override fun contentColor(): Color {
      return contentColor
   }

   @Composable
   override fun outlinedColor(): Color {
      return outlinedColor
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Objects of any other class, or null, are rejected before any colour is compared.
      if (other == null || this::class != other::class) return false

      other as DefaultChipColors

      if (backgroundColor != other.backgroundColor) return false
      if (outlinedColor != other.outlinedColor) return false
      if (contentColor != other.contentColor) return false

      return true
   }

   override fun hashCode(): Int {
      // Combines the background, outline and content hashes in the same order that equals checks
      // them.
      var result = backgroundColor.hashCode()
      result = 31 * result + outlinedColor.hashCode()
      result = 31 * result + contentColor.hashCode()
      return result
   }
}
