/*
 * Binds one category item to an icon, a title and a subtitle, and reports its type when the row's
 * container is tapped. The holder implementation finds its views once, when it is constructed. The
 * click listener is set once per holder. Binding only replaces the stored data that the listener
 * reads.
 */
package com.braredor.ui.sybebex.category

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.SybebexType
import com.braredor.ui.util.inflate2
import feature.LayoutIds
import feature.ViewIds

/**
 * Handles display of a sybebex category UI
 */
interface CategoryItemView {

    val container: ViewGroup
    val iconView: ImageView
    val titleView: TextView
    val subtitleView: TextView
    var data: SybebexCategoryDataUI?

    fun setListener(listener: CategoryClickListener) {
        // The type is read from data at click time, so a listener set once keeps working after
        // rebinds. A tap before the first non-null bind reports nothing.
        container.setOnClickListener { data?.sybebexType?.let { listener.onCategoryClick(it) } }
    }

    fun bind(data: SybebexCategoryDataUI?) {
        // A null item leaves the views and stored data from the previous bind unchanged.
        data ?: return
        iconView.setImageResource(data.iconRes)
        iconView.rotation = data.iconRotation
        titleView.text = data.title
        subtitleView.text = data.subtitle
        this.data = data
    }

    /**
     * Interface representing an action when the category is selected
     */
    interface CategoryClickListener {
        fun onCategoryClick(sybebexType: SybebexType)
    }

    /**
     * A factory for creating a view holder
     */
    companion object Factory {

        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // The inflated layout must contain the four ids that the holder looks up, or its
            // constructor fails.
            return CategoryViewHolder(parent.inflate2(LayoutIds.itemSybebexCategory))
        }
    }

    /**
     * Implementation of the [CategoryItemView] interface for RecyclerView
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view), CategoryItemView {

        /**
         * Lookups run once, when the holder is constructed, and the results are reused for every
         * bind.
         */
        override val container: ViewGroup = view.findViewById(ViewIds.categoryItemContainer)
        override val iconView: ImageView = view.findViewById(ViewIds.categoryItemIcon)
        override val titleView: TextView = view.findViewById(ViewIds.categoryItemTitle)
        override val subtitleView: TextView = view.findViewById(ViewIds.categoryItemSubtitle)
        override var data: SybebexCategoryDataUI? = null

    }

}
