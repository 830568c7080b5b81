/*
 * Parcelable UI state for one card: its id, close-request parameters, id label and label
 * visibility.
 */
package card

import android.os.Parcelable
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.ui.Display
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFenriNexIdDataUI(
    val cardId: Int,
    val closeCardParams: CardRepositoryConfig.DeleteParams,
    val idText: String,
    val idDisplay: Display,
) : Parcelable
