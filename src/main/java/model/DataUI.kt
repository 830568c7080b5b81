package model

import image.ImageUrl

/** What an image binding shows: the picture's URL, none while there is no picture. */
interface DataUI {
    val imageUrl: ImageUrl?
}
