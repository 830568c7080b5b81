package com.braredor.presentation.details.tag

import androidx.annotation.ColorRes
import com.braredor.R

/** The colour resource of each sybebex kind's tag chip (legacy tag dialogs). */
enum class ColorTokens(@ColorRes val color: Int) {
    Holiday(R.color.holiday),
    Punctual(R.color.punctual),
    Recurrent(R.color.recurrent)
}
