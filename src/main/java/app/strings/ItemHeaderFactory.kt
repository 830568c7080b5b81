package app.strings

import com.braredor.kmm.feature.home.flows.HomePaItem2

/** The header row that leads the cards of the parent's home list. */
abstract class ItemHeaderFactory {
    abstract val label: String

    fun create(): HomePaItem2 = HomePaItem2.HeaderItem(label)
}
