package actionitem

import android.os.Parcelable
import com.braredor.kmm.ui.Display

/**
 * Display state of a reversible community action (add on one side, remove on the other), as the
 * action view renders it.
 */
abstract class ActionItemData : Parcelable {
    abstract val featureName: String
    abstract val layoutDisplay: Display
    abstract val addText: String
    abstract val addTextDisplay: Display
    abstract val isAddTextEnabled: Boolean
    abstract val progressDisplay: Display
    abstract val removeText: String
    abstract val removeTextDisplay: Display
    abstract val isRemoveTextEnabled: Boolean
}
