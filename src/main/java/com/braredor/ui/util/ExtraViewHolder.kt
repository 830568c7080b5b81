/*
 * Declares a RecyclerView view holder that wraps a view and adds nothing.
 */
package com.braredor.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExtraViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
