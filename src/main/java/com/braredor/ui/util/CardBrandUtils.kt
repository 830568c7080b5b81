/*
 * Resolves a card brand code, given raw or taken from a CreditCard, to the Stripe brand's icon. It
 * returns the icon as a resource id or a drawable, or sets it on an ImageView, where the
 * unknown-brand icon is dimmed.
 */
package com.braredor.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.stripe.android.model.CardBrand
import com.stripe.payments.model.R
import app.model.CreditCard

fun CreditCard?.cardBrandIcon(): Int {
    return CardBrand.fromCode(this?.brand).icon
}

fun CreditCard?.cardBrandDrawable(context: Context): Drawable? {
    val cardBrand = CardBrand.fromCode(this?.brand)
    return context.getDrawableCompat(cardBrand.icon)
}

fun String?.cardBrandDrawableFromCode(context: Context): Drawable? {
    val cardBrand = CardBrand.fromCode(this)
    return context.getDrawableCompat(cardBrand.icon)
}

/**
 * JvmName is needed because the String? extension above compiles to the same static signature,
 * (String, Context).
 */
@JvmName("cardBrandDrawableOf")
fun cardBrandDrawableFromCode(code: String?, context: Context): Drawable? = code.cardBrandDrawableFromCode(context)

fun ImageView.setCardBrandIcon(code: String?): Drawable? {
    val cardBrand = CardBrand.fromCode(code)
    val brandIcon: Drawable? = this.context.getDrawableCompat(cardBrand.icon)
    // If the drawable can't be loaded, the view is left untouched.
    if (brandIcon == null) return null
    when (cardBrand.icon) {
        R.drawable.stripe_ic_unknown -> applyTintAndDrawable(brandIcon, ImageFilter.DimFilter)
        else -> applyTintAndDrawable(brandIcon, null)
    }
    return brandIcon
}
