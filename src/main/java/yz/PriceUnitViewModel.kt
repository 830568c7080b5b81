package yz

import app.account.SybebexType
import app.account.getCoverCategory
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.sybebex.component.info.priceunit.InfoPriceUnitDataUI
import com.braredor.ui.sybebex.component.info.priceunit.PriceUnitDataFactory
import com.braredor.util.distinctLiveData
import model.Babysitting
import prefs.PriceUnitStore

class PriceUnitViewModel(
    application: Application,
    private val cache: PriceUnitStore
) : AndroidViewModel(application) {

    interface PriceUnitInput {
        val sybebex: LiveData<Babysitting>
        val deleteable: LiveData<Babysitting>

        val priceUnitState: LiveData<SybebexType>
        val priceValue: LiveData<String>
    }

    interface PriceUnitOutput {
        val priceUnitLabel: LiveData<String>
        val customLabel: LiveData<InfoPriceUnitDataUI>
        val hasCustom: LiveData<String>
    }

    /**
     * Written by formatPriceLabel, updatePriceUnitLabel and onCustomInputChanged, so whichever
     * observer fires last decides the label shown.
     */
    private val priceUnitLabel = MutableLiveData<String>()
    private val customPriceUnit = MutableLiveData<String>()
    private val hasCustomLabel = MutableLiveData<Boolean>()


    private fun formatPriceLabel(sybebex: Babysitting?) {
        val label = cache.getPriceUnit(sybebex, null)
        priceUnitLabel.value = label
    }

    /**
     * A null state returns early and leaves the current label as it is.
     */
    private fun updatePriceUnitLabel(priceUnitState: SybebexType?) {
        val unit = when (priceUnitState) {
            // Only Punctual reuses a unit the user typed earlier. If nothing was typed, it falls
            // back to "per_hour".
            SybebexType.Punctual -> customPriceUnit.value ?: "per_hour"
            SybebexType.Recurrent,
            SybebexType.Tutoring -> "per_hour"
            SybebexType.Holiday -> "total"
            null -> return
        }
        priceUnitLabel.value = unit
    }

    private fun savePriceUnit(sybebex: Babysitting?) {
        // Only Punctual babysittings are persisted to the cache. Every other category, or an
        // unknown one, is ignored.
        if (sybebex == null) return

        when (sybebex.getCoverCategory()) {
            SybebexType.Punctual ->  cache.savePriceUnit(sybebex = sybebex)
            SybebexType.Recurrent,
            SybebexType.Holiday,
            SybebexType.Tutoring,
            null -> return
        }
    }

    private fun onCustomInputChanged(
        input: PriceUnitInput,
        data: String?
    ) {
        // A null input is ignored so the label is never cleared.
        val priceData = data ?: return
        priceUnitLabel.value = priceData
        when (input.priceUnitState.value) {
            SybebexType.Punctual -> {
                // Remembering the typed unit only for Punctual lets updatePriceUnitLabel restore
                // it when the state returns to Punctual.
                customPriceUnit.value = priceData
            }
            SybebexType.Recurrent,
            SybebexType.Holiday,
            SybebexType.Tutoring -> {}
            null -> {}
        }
        // Flags whether the entered unit differs from the sybebex's current one
        input.sybebex.value?.priceUnit?.let {
            // If the sybebex has no priceUnit, hasCustomLabel keeps its previous value.
            hasCustomLabel.value = it != priceData
        }
    }

    /**
     * Every call registers a fresh set of observers on the inputs, so binding twice with the same
     * owner makes each update run twice.
     */
    fun bind(input: PriceUnitInput, lifecycleOwner: LifecycleOwner): PriceUnitOutput {
        input.sybebex.observe(lifecycleOwner) { formatPriceLabel(it) }
        input.priceUnitState
            .distinctLiveData()
            .observe(lifecycleOwner) { updatePriceUnitLabel(it) }
        input.deleteable.observe(lifecycleOwner) { savePriceUnit(it) }
        input.priceValue.observe(lifecycleOwner) { onCustomInputChanged(input, it) }

        return object : PriceUnitOutput {
            private val customLabelData = PriceUnitDataFactory.createPriceUnitLiveData(
                context = getApplication<Application>(),
                priceUnitObserver = this@PriceUnitViewModel.priceUnitLabel,
                categoryObserver = input.priceUnitState
            )
            private val priceUnitLabelData = this@PriceUnitViewModel.priceUnitLabel
            private val customPriceData = customPriceUnit
            private val hasCustomData = hasCustomLabel

            override val priceUnitLabel: LiveData<String> get() = priceUnitLabelData
            override val customLabel: LiveData<InfoPriceUnitDataUI> get() = customLabelData
            override val hasCustom: LiveData<String> get() = customPriceData
        }
    }
}
