package formmapper

import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig

/** The card form's fields as the params of the card request: an update of the current card, else a new card. */
class CreditCardFormMapper {
    data class Input(
        val name: String,
        val number: String,
        val monthExp: String,
        val yearExp: String,
        val cvc: String,
    )

    fun map(card: CreditCard?, input: Input): CardConfig.ConfigValue =
        if (card != null) {
            CardConfig.CardUpdateParams(card.id, input.number, input.monthExp, input.yearExp, input.cvc, input.name)
        } else {
            CardConfig.CardCreateParams(input.number, input.monthExp, input.yearExp, input.cvc, input.name)
        }
}
