/*
 * Pricing modes that getPriceUnit decodes from "total" and "per_hour".
 */
package app.account

sealed class PriceUnit {
    data object Total: PriceUnit()
    data object PerHour: PriceUnit()
}
