/*
 * Factory whose route builder is always the same default title provider.
 */
package app.title2

import android.content.Context
import app.bankaccount.generation.BankAccountGenerationDeleteButtonDataMapper
import app.bankaccount.generation.RouteFactory

class TitleProviderFactory(context: Context) : RouteFactory() {
    /**
     * Created once per factory, so every getRouteBuilder call returns this same instance.
     */
    private val titleProvider: BankAccountGenerationDeleteButtonDataMapper = DefaultTitleProvider(context)

    override fun getRouteBuilder(): BankAccountGenerationDeleteButtonDataMapper {
        return titleProvider
    }
}
