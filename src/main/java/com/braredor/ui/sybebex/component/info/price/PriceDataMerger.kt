/*
 * Merges a nullable category, currency symbol and price, each a live source, into one live
 * PriceDataUI. Any change to a source rebuilds the whole value from the new value plus the other
 * two sources' current values. Nothing is posted while the category is null.
 */
package com.braredor.ui.sybebex.component.info.price

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.SybebexType as CoverCategory
import com.braredor.util.formatAmount

object PriceDataMerger {

    // The form view model builds its live data through create; the sources may hold null.
    @Suppress("UNCHECKED_CAST")
    fun create(category: androidx.lifecycle.LiveData<CoverCategory?>, currencySymbol: androidx.lifecycle.LiveData<String?>, price: androidx.lifecycle.LiveData<Int?>) = combine(category, currencySymbol, price)

    /**
     * The observers use observeForever, so they run on every change regardless of any lifecycle,
     * and each source that already holds a value delivers it at once on creation.
     */
    fun combine(
        categoryObserver: LiveData<CoverCategory?>,
        currencySymbolObserver: LiveData<String?>,
        priceObserver: LiveData<Int?>
    ): MutableLiveData<PriceDataUI> {
        return MutableLiveData<PriceDataUI>().also { dataUIObs ->
            priceObserver.observeForever { priceValue ->
                categoryObserver.value?.also { category ->
                    dataUIObs.value = buildPriceData(category, currencySymbolObserver.value, priceValue)
                }
            }
            currencySymbolObserver.observeForever { currencySymbol ->
                categoryObserver.value?.also { category ->
                    dataUIObs.value = buildPriceData(category, currencySymbol, priceObserver.value)
                }
            }
            categoryObserver.observeForever { category ->
                category?.also { c ->
                    dataUIObs.value = buildPriceData(c, currencySymbolObserver.value, priceObserver.value)
                }
            }
        }
    }

    private fun buildPriceData(
        category: CoverCategory,
        currencySymbol: String?,
        price: Int?
    ): PriceDataUI {
        // 0 and -1 stand for no price and show an empty field
        val priceText = if (price == null || price == 0 || price == -1) "" else price.formatAmount()
        return PriceDataUI(
            category,
            priceText,
            currencySymbol,
            null
        )
    }
}
