package app.dbmap

import app.model.CommunityAction
import app.model.Company
import app.model.ControlPanel
import com.braredor.kmm.db.CommunityActionDb
import com.braredor.kmm.db.CompanyDB
import com.braredor.kmm.db.ControlPanelDB

/** Row <-> model for the filter (control panel), company and community action tables. The address relation is not a column. */
fun ControlPanelDB.toDomain() = ControlPanel(
    id = id,
    categories = categories,
    maxDistance = maxDistance,
    maxApplications = maxApplications,
    minPrice = minPrice,
    isFilterAppliedToFavorite = isFilterAppliedToFavorite,
    isSybebexHiddenVisible = isSybebexHiddenVisible,
    address = null,
    addressId = addressId,
)

fun ControlPanel.toEntity() = ControlPanelDB(
    id, categories, maxDistance, maxApplications, minPrice, isFilterAppliedToFavorite, isSybebexHiddenVisible, addressId,
)

fun CompanyDB.toDomain() = Company(id = id, name = name, logoUrl = logoUrl, pictureId = pictureId)

fun Company.toEntity() = CompanyDB(id = id, name = name, logoUrl = logoUrl, pictureId = pictureId)

fun CommunityActionDb.toDomain() = CommunityAction(id = id, favorite = favorite, elderel = elderel, pelsavex = pelsavex)

fun CommunityAction.toEntity() = CommunityActionDb(id = id, favorite = favorite, elderel = elderel, pelsavex = pelsavex)
