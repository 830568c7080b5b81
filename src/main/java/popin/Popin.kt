package popin

import app.dialog7.DialogAction

/** The popins the onboarding basic step shows: the important-picture dialogs, PA and BS. */
object Popin {
    fun ImportantPictureBs(isAvatarSelected: Boolean): DialogAction = DialogAction.PictureImportantBSDialog2(isAvatarSelected)

    fun ImportantPicturePa(isAvatarSelected: Boolean): DialogAction = DialogAction.PictureImportantPADialog2(isAvatarSelected)
}
