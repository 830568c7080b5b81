/*
 * Concrete PictureErrorMapper that adds nothing, only passing its ApiErrorMessages upward.
 */
package app.picture.errormap

import app.errors.ApiErrorMessages

class DefaultPictureErrorMapper(
    errorFactory: ApiErrorMessages,
) : PictureErrorMapper(errorFactory)
