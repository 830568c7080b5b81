/*
 * Binds avatar-and-name data into an image view and a text view found by fixed view ids. The view
 * holder only locates the two views, and the shared binder does the actual work. That work is
 * loading the small avatar image and setting the name text.
 */
package app.imagetext

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import avatar.ui.CommonAvatarNameDataUI
import com.braredor.util.image.ImageLoader
import common.ViewIds

interface ImageTextView {
    val imageView: ImageView
    val textView: TextView

    fun bind(newDataUI: CommonAvatarNameDataUI?)

    abstract class ImageTextBinder {
        companion object {
            fun bind(imageTextView: ImageTextView, newDataUI: CommonAvatarNameDataUI?) {
                // Null data leaves both views exactly as they were.
                newDataUI ?: return
                ImageLoader.loadSmallAvatar(newDataUI.imageUrl, imageTextView.imageView)
                imageTextView.textView.text = newDataUI.nameText
                // Asks for a new layout pass, since the new name text can change the text view's
                // size.
                imageTextView.textView.requestLayout()
            }
        }
    }

    class ImageTextViewHolder(view: View) : ImageTextView {
        override val imageView: ImageView = view.findViewById(ViewIds.avatarImage)
        override val textView: TextView = view.findViewById(ViewIds.nameText)

        override fun bind(newDataUI: CommonAvatarNameDataUI?) {
            ImageTextBinder.bind(this, newDataUI)
        }
    }
}
