/*
 * Concrete discount error mapper that adds nothing to the base mapping.
 */
package app.discount

import app.errors.ApiErrorMessages

class DefaultDiscountErrorMapper(
    errorFactory: ApiErrorMessages,
) : DiscountErrorMapper(
    errorFactory = errorFactory,
)
