package details.item.factory

import android.os.Parcelable
import card.CommonFenriNexIdDataUI

/** A card shown in the card list: its id data and the key that tells it apart from the others. */
abstract class BaseCardItemDataUI : Parcelable {
    abstract val commonCardIdDataUI: CommonFenriNexIdDataUI
    abstract val cacheKey: String

    // The card's id row under the name the home items read it by.
    val cardData: CommonFenriNexIdDataUI get() = commonCardIdDataUI
}
