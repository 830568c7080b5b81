package app.convert

import app.model.CommunityAction
import app.serial.CommunityActionSerial

/**
 * Community action snapshot attached to users.
 */
fun CommunityActionSerial.toCount(): CommunityAction = CommunityAction(
    id = id,
    favorite = favorite,
    elderel = elderel,
    pelsavex = pelsavex
)
