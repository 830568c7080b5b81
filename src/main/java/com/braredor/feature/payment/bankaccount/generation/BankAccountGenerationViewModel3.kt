package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.data.config.BankAccountGenerationConfig
import res.StringIds
import app.snack.BankAccountGenerationSnackData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the string it receives and only suspends for 700 ms, so whatever awaits it is held back
 * by that time per value.
 */
internal val delayedStringMapper: suspend (String) -> Unit = { delay(700L) }

// Passes the option through only while the flag is set.
internal val enabledOptionSelector: suspend (BankAccountGenerationConfig.Option, Boolean) -> BankAccountGenerationConfig.Option? =
    { option, enabled -> if (enabled) option else null }

class ApplicationStringMatchFlow(
    val flow: Flow<String>,
    val viewModel: BankAccountGenerationViewModel3,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect builds a new collector and collects the upstream flow again.
        flow.collect(ApplicationStringMatchCollector(collector, viewModel))
    }
}

class ApplicationStringMatchCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The resource string is looked up again for every value, so each value is compared
        // against the current text. Any value that differs is dropped and nothing is emitted for
        // it.
        if (value == viewModel.application.getString(StringIds.matchedSelection)) collector.emit(value)
    }
}

class MappedConfigFlow(
    val flow: Flow<BankAccountGenerationConfig.Entry>,
    private val viewModel: BankAccountGenerationViewModel3,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MappedConfigCollector(collector, viewModel))
    }
}

class MappedConfigCollector(
    private val collector: FlowCollector<String?>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<BankAccountGenerationConfig.Entry> {
    override suspend fun emit(value: BankAccountGenerationConfig.Entry) {
        // Emits one result per entry. A null title is passed downstream, not skipped.
        return collector.emit(viewModel.ibanClient.formatTitle(value))
    }
}

class ApplicationStringFilterFlow(
    val flow: Flow<String>,
    val viewModel: BankAccountGenerationViewModel3,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ApplicationStringFilterCollector(collector, viewModel))
    }
}

class ApplicationStringFilterCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Both excluded strings are looked up per value. A value is dropped if it equals either
        // one, and every other value, including an empty one, is passed on unchanged.
        if (value != viewModel.application.getString(StringIds.firstExcludedSelection) &&
            value != viewModel.application.getString(StringIds.secondExcludedSelection)
        ) {
            collector.emit(value)
        }
    }
}

class InvertedOpenStateFlow(
    val flow: Flow<BankAccountGenerationProxyState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(InvertedOpenStateCollector(collector))
    }
}

class InvertedOpenStateCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BankAccountGenerationProxyState> {
    override suspend fun emit(value: BankAccountGenerationProxyState) {
        // Emits exactly one Boolean per state, the negation of isLoadingOrSucceeded(), so repeated
        // states give repeated values.
        collector.emit(!value.isLoadingOrSucceeded())
    }
}

class StringWrapCollector(
    private val collector: FlowCollector<BankAccountGenerationSnackData>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Wraps every string, whatever its content, in its own snack data.
        collector.emit(BankAccountGenerationSnackData(value))
    }
}

class MappedConfigDescriptionFlow(
    val flow: Flow<BankAccountGenerationConfig.Entry>,
    private val viewModel: BankAccountGenerationViewModel3,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MappedConfigDescriptionCollector(collector, viewModel))
    }
}

class MappedConfigDescriptionCollector(
    private val collector: FlowCollector<String?>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<BankAccountGenerationConfig.Entry> {
    override suspend fun emit(value: BankAccountGenerationConfig.Entry) {
        // Emits one result per entry, and a null description is passed on as it is.
        return collector.emit(viewModel.ibanClient.formatDescription(value))
    }
}

class MappedConfigLabelFlow(
    val flow: Flow<BankAccountGenerationConfig.Entry>,
    private val viewModel: BankAccountGenerationViewModel3,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MappedConfigLabelCollector(collector, viewModel))
    }
}

class MappedConfigLabelCollector(
    private val collector: FlowCollector<String?>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<BankAccountGenerationConfig.Entry> {
    override suspend fun emit(value: BankAccountGenerationConfig.Entry) {
        // Emits one result per entry, and a null label is passed on as it is.
        return collector.emit(viewModel.ibanClient.formatLabel(value))
    }
}
