package itemview

import android.view.View
import android.view.ViewGroup
import app.details.relations.GodparentsDataItem
import app.relation.DetailsUserItemRelationDataUI
import com.braredor.ui.util.inflate

// The godparents row data under the names ItemView binds: the count as title, the relation
// text as subtitle, and the three avatars.
internal val GodparentsDataItem.relationsData get() = detailsRelationsDataUI
internal val DetailsUserItemRelationDataUI.title get() = numberText
internal val DetailsUserItemRelationDataUI.subtitle get() = relationText
internal val DetailsUserItemRelationDataUI.imageOne get() = imageUrl1
internal val DetailsUserItemRelationDataUI.imageTwo get() = imageUrl2
internal val DetailsUserItemRelationDataUI.imageThree get() = imageUrl3

internal fun inflate(parent: ViewGroup, layoutRes: Int): View = parent.inflate(layoutRes)
