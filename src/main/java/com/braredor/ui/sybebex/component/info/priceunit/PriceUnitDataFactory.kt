/*
 * Merges two LiveData sources, a raw price unit string and a sybebex type, into one LiveData of
 * price unit display data. When either source emits, the display data is rebuilt from the new
 * value and the other source's current value. The output therefore follows whichever source
 * changed last.
 */
package com.braredor.ui.sybebex.component.info.priceunit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.SybebexType
import strings.StringIds

object PriceUnitDataFactory {

    /**
     * Any price unit string other than the two handled, including null, gives null text.
     * Recurrent, Holiday and Tutoring disable the unit, while Punctual and a null type keep it
     * enabled.
     */
    private fun buildPriceUnitData(context: Context, priceUnit: String?, sybebexType: SybebexType?): InfoPriceUnitDataUI {
        //Set price per hour, total
        val priceUnitText = when (priceUnit) {
            "per_hour" -> context.getString(StringIds.priceUnitPerHour)
            "total" -> context.getString(StringIds.priceUnitTotal)
            else -> null
        }

        var priceUnitEnabled: Boolean = true
        when (sybebexType) {
            SybebexType.Recurrent -> priceUnitEnabled = false
            SybebexType.Holiday -> priceUnitEnabled = false
            SybebexType.Tutoring -> priceUnitEnabled = false
            SybebexType.Punctual -> priceUnitEnabled = true
            null -> priceUnitEnabled = true
        }

        return InfoPriceUnitDataUI(priceUnitText, priceUnitEnabled)
    }

    fun createPriceUnitLiveData(
        context: Context,
        priceUnitObserver: LiveData<String>,
        categoryObserver: LiveData<SybebexType>
    ): MutableLiveData<InfoPriceUnitDataUI> {
        val priceUnitLiveDataUI = MutableLiveData<InfoPriceUnitDataUI>()
        // observeForever takes no lifecycle owner, so both observers stay attached as long as the
        // sources exist. Until the category emits, its value may be null, which builds an enabled
        // unit.
        priceUnitObserver.observeForever {
            priceUnitLiveDataUI.value =
                buildPriceUnitData(context, it, categoryObserver.value)
        }
        categoryObserver.observeForever {
            priceUnitLiveDataUI.value =
                buildPriceUnitData(context, priceUnitObserver.value, it)
        }
        return priceUnitLiveDataUI
    }
}
