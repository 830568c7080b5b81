/*
 * Builds the display model for one child row by formatting the child's age and status text,
 * pairing each with a visibility flag, and combining the remote host and base URL with the child's
 * image path.
 */
package child.ui

import android.content.Context
import android.view.View
import app.model.Child
import app.util.extensions.ChildImageResolver
import app.util.extensions.getStatusText
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.util.AppLocale
import data.util.AgeCalculator
import image.ImageUrl

object ChildDataFactory {
        fun createChildData(
                context: Context,
                child: Child,
                isChecked: Boolean,
                requestConfig: RemoteUrls
        ): ChildDataUI {
            val childId = child.id
            val nameText = AgeCalculator.formatAge(child, AppLocale.current())
            // INVISIBLE, unlike GONE, keeps the view's space in the layout, so rows stay aligned.
            // A text of only spaces counts as blank and is hidden.
            val nameVisibility = if (nameText.isNotBlank()) View.VISIBLE else View.INVISIBLE
            val birthdayText = child.getStatusText(context)
            val birthdayVisibility = if (birthdayText.isNotBlank()) View.VISIBLE else View.INVISIBLE

            // The three parts are passed separately to ImageUrl rather than joined into one string
            // here.
            val imageUrl = ImageUrl(
                requestConfig.host,
                requestConfig.baseUrl,
                ChildImageResolver.imagePath(child)
            )

            return ChildDataUI(
                childId,
                imageUrl,
                nameText,
                nameVisibility,
                birthdayText,
                birthdayVisibility,
                isChecked
            )
        }
}
