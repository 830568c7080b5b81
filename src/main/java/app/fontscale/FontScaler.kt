package app.fontscale

/** Converts text sizes between scaled sp and dp, both ways. */
interface FontScaler {
    fun convertSpToDp(sp: Float): Float

    fun convertDpToSp(dp: Float): Float
}
