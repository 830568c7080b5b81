package card

import android.os.Parcelable
import com.braredor.kmm.data.config.CommonDeleteCardRepositoryConfig
import com.braredor.kmm.ui.Display
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFenriNexIdDataUI(
    val cardId: Int,
    val closeCardParams: CommonDeleteCardRepositoryConfig.DeleteParams,
    val idText: String,
    val idDisplay: Display,
) : Parcelable
