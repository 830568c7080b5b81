package app.util.extensions

import account.url
import app.model.Child
import image.ImageInfo

/** A child's picture, or its initials when it has none, as the child cards load it. */
fun Child.resolve(): ImageInfo = url(false)
