/*
 * Builds RecyclerView view holders for image rows by inflating one of four row layouts into the
 * given parent and wrapping it in the same holder class. The size variants share one holder and
 * differ only in layout. The holder keeps the interface's empty default bind methods.
 */
package com.braredor.ui.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.LoadCell
import com.braredor.ui.util.inflate
import res.LayoutIds
import res.ViewIds
import ui.text.ExtraData

interface ImageRow {

    @Suppress("UNUSED_PARAMETER")
    fun bindItem(item: LoadCell?, context: Context) {
    }

    fun bindExtra(extra: ExtraData?) {
    }

    companion object FACTORY {

        /**
         * Delegates to createDefault, so create and createDefault give the same layout.
         */
        fun create(parent: ViewGroup): RecyclerView.ViewHolder = createDefault(parent)

        fun createLarge(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate(LayoutIds.imageRowLarge)
            return ImageRowViewHolder(view)
        }

        fun createMedium(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate(LayoutIds.imageRowMedium)
            return ImageRowViewHolder(view)
        }

        fun createCompact(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate(LayoutIds.imageRowCompact)
            return ImageRowViewHolder(view)
        }

        // The second loading row of a list (the babysitter home's loading babysittings row).
        fun createAlt(parent: ViewGroup): RecyclerView.ViewHolder = createMedium(parent)

        fun createDefault(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate(LayoutIds.imageRow)
            return ImageRowViewHolder(view)
        }
    }

    /**
     * All image layouts use this one holder, so each layout needs a view with the image id before
     * imageView is read, as findViewById would return null.
     */
    class ImageRowViewHolder(view: View) : RecyclerView.ViewHolder(view), ImageRow {

        /**
         * The lookup runs on first access and is then cached for the holder's lifetime.
         */
        private val imageView: ImageView by lazy {
            view.findViewById(ViewIds.image)
        }
    }
}
