/*
 * A RecyclerView holder that only wraps its view and adds nothing.
 */
package com.braredor.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BasicViewHolder(view: View) : RecyclerView.ViewHolder(view)
