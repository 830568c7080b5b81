package com.braredor.ui.sybebex.component.tag.add

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.sybebex.component.R

/**
 * The "add a tag" row of the tutoring tag page; a tap asks for a custom tag.
 */
interface SybebexTagAddComponent {

    val addView: View

    /** Each call replaces the row's click listener, so only the last controller gets the taps. */
    fun createController(): Controller {
        val clicks = MutableLiveData<Unit>()
        addView.setOnClickListener { clicks.value = Unit }
        return Controller(clicks)
    }

    class Controller(val clickEvents: LiveData<Unit>)

    class TagAddViewImpl(view: View) : SybebexTagAddComponent {
        override val addView: View = view.findViewById(R.id.tag_add_button)
    }
}
