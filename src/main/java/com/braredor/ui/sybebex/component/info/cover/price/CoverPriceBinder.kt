/*
 * Derives a price chip's text and visibility from three live data sources: the amount, the unit
 * and the currency symbol. priceData puts a forever observer on each source. Each observer reads
 * the other two sources' current values and passes all three to formatPrice, and the result
 * replaces the value of one shared output live data. create accepts nullable sources and forwards
 * them to priceData.
 */
package com.braredor.ui.sybebex.component.info.cover.price

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.util.formatAmount
import sharedresources.StringIds

object CoverPriceBinder {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(context: android.content.Context, price: androidx.lifecycle.LiveData<Int?>, priceUnit: androidx.lifecycle.LiveData<String?>, currencySymbol: androidx.lifecycle.LiveData<String?>) =
        priceData(context, price as androidx.lifecycle.LiveData<Int>, priceUnit as androidx.lifecycle.LiveData<String>, currencySymbol as androidx.lifecycle.LiveData<String>)

    fun priceData(
        context: Context,
        priceObserver: LiveData<Int>,
        priceUnitObserver: LiveData<String>,
        currencySymbolObserver: LiveData<String>
    ): MutableLiveData<InfoCoverPriceDataUI> {
        val dataUIObs = MutableLiveData<InfoCoverPriceDataUI>()

        // No output is produced while the unit source is null, because all three observers return
        // early in that case. The amount and the symbol may still be null when passed on.
        priceObserver.observeForever { priceInt ->
            val unit = priceUnitObserver.value ?: return@observeForever
            dataUIObs.value = formatPrice(context, priceInt, unit, currencySymbolObserver.value)
        }
        priceUnitObserver.observeForever { unit ->
            unit ?: return@observeForever
            formatPrice(context, priceObserver.value, unit, currencySymbolObserver.value)?.let { dataUIObs.value = it }
        }
        currencySymbolObserver.observeForever { currencySymbol ->
            val unit = priceUnitObserver.value ?: return@observeForever
            dataUIObs.value = formatPrice(context, priceObserver.value, unit, currencySymbol)
        }

        return dataUIObs
    }

    private fun formatPrice(
        context: Context,
        price: Int?,
        priceUnit: String?,
        currencySymbol: String?
    ): InfoCoverPriceDataUI {
        // The text is empty when the symbol or the price is missing, or when the price is 0 or -1.
        // Otherwise the amount is formatAmount(price), a space and the symbol. Only the units
        // "total" and "per_hour" pick a string; any other unit gives empty text.
        val priceText = if (currencySymbol == null || price == null || price == 0 || price == -1) ""
        else {
            val amount =  "${formatAmount(price)} $currencySymbol"
            when (priceUnit) {
                "total" -> context.getString(StringIds.coverPriceTotal, amount)
                "per_hour" -> context.getString(StringIds.coverPricePerHour, amount)
                else -> ""
            }
        }
        // Visibility uses the same test as the text: GONE for a missing symbol or price, or for a
        // price of 0 or -1, and VISIBLE otherwise.
        return InfoCoverPriceDataUI(
            priceText,
            if (currencySymbol == null || price == null || price == 0 || price == -1) View.GONE else View.VISIBLE
        )
    }
}
