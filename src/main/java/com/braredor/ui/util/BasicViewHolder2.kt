/*
 * Defines a plain RecyclerView view holder that only wraps the given view.
 */
package com.braredor.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BasicViewHolder2(view: View) : RecyclerView.ViewHolder(view)
