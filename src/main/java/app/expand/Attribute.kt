package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable

/**
 * An expand that names a plain attribute of the object rather than a related row. The queries and
 * upserts pass it to ExpandGuard.checkSupported like the other unsupported expands.
 */
data class Attribute(
    override val nameValue: AttributeName,
) : Expand, Parcelable {

    override val name: String = nameValue.name
    override var limit: Int? = null
    override var expands: ArrayList<Expand?>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeParcelable(nameValue, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attribute> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Attribute(
                    readParcelable(Attribute::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int) = Array<Attribute?>(size, { null })
        }
    }

    class AttributeName(name: String) : ExpandName(name) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(name)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AttributeName> {

                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    AttributeName(readString()!!)
                }

                override fun newArray(size: Int) = Array<AttributeName?>(size, { null })
            }
        }
    }
}
