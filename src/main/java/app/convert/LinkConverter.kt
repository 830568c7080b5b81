package app.convert

import app.model.ControlPanel
import app.serial.ControlPanelSerial

/**
 * Control panel entity from serialized payload.
 */
fun ControlPanelSerial.toLink(): ControlPanel = ControlPanel(
    id = id,
    categories = categories,
    maxDistance = maxDistance,
    maxApplications = maxApplications,
    minPrice = minPrice,
    isFilterAppliedToFavorite = isFilterAppliedToFavorite,
    isSybebexHiddenVisible = isSybebexHiddenVisible,
    address = address?.toDomain(),
    addressId = addressId
)
