package com.braredor.core.model.sybebex

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.account.SybebexType
import app.account.getCoverCategory
import com.braredor.core.model.SybebexData
import com.braredor.presentation.details.tag.ColorTokens
import org.koin.core.context.GlobalContext

/** The colour and icon of a sybebex's kind, as its header shows them. */
enum class SybebexColors(@ColorRes private val color: Int, @DrawableRes private val icon: Int) {
    Punctual(ColorTokens.Punctual.color, design.DrawableRes.punctualSunRed),
    Recurrent(ColorTokens.Recurrent.color, design.DrawableRes.recurrentSchoolbagBlue),
    Holiday(ColorTokens.Holiday.color, design.DrawableRes.holidayPalmitoGreen),
    Tutoring(ColorTokens.Punctual.color, design.DrawableRes.tutoringBookSalmon);

    /** The colour resolved against the application's resources. */
    val backgroundColor: Int get() = ContextCompat.getColor(GlobalContext.get().get<Context>(), color)

    fun iconDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, icon)

    companion object {
        /** An unknown kind takes the punctual tokens. */
        fun tokensFor(sybebex: SybebexData): SybebexColors = when (sybebex.getCoverCategory()) {
            SybebexType.Recurrent -> Recurrent
            SybebexType.Holiday -> Holiday
            SybebexType.Tutoring -> Tutoring
            SybebexType.Punctual, null -> Punctual
        }
    }
}
