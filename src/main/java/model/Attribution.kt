package model

/**
 * The plain message reply of the API's action endpoints (child location, fake error statuses), as
 * toAttribution reads it from ResponseMessageSerial.
 */
data class Attribution(
    val message: String,
)
