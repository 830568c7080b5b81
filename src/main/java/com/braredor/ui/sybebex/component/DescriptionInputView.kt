/*
 * Keeps an EditText and a MutableLiveData<String> in two-way sync. ViewDescriptionInput looks up
 * its views lazily and delegates to DescriptionInputBinder. Every edit is copied into the live
 * data through a TextWatcher. Values observed through distinctLiveData() are written back into the
 * field only when they differ from its current text, which keeps the two directions from feeding
 * each other.
 */
package com.braredor.ui.sybebex.component

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.util.setHintOnFocusChange
import com.braredor.util.distinctLiveData
import viewres.ViewIds
import textres.StringIds
import java.util.Locale

interface DescriptionInputView {

    val editText: EditText

    fun bind(
        descriptionObserver: MutableLiveData<String>,
        viewLifecycleOwner: LifecycleOwner
    )

    object DescriptionInputBinder {

        fun bind(
            view: DescriptionInputView,
            descriptionObserver: MutableLiveData<String>,
            viewLifecycleOwner: LifecycleOwner
        ) {
            // Only afterTextChanged does work; the other two callbacks are required by TextWatcher
            // and do nothing.
            view.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(s: Editable?) {
                    // This runs for typed input and also for setText calls from
                    // onDescriptionChanged. The comparison there is what breaks the resulting
                    // loop.
                    descriptionObserver.setValue(s?.toString())
                }
            })

            view
                .editText
                .setHintOnFocusChange(StringIds.descriptionHint)

            descriptionObserver
                .distinctLiveData()
                .observe(viewLifecycleOwner) { description ->
                    onDescriptionChanged(view, description)
                }
        }

        private fun onDescriptionChanged(view: DescriptionInputView, description: String?) {
            // Only replace the field's text when it differs, ignoring case and surrounding whitespace
            if (description?.trim()?.lowercase(Locale.getDefault()) != view.editText
                    .text
                    .toString()
                    .trim()
                    .lowercase(Locale.getDefault())
            ) {
                // Example: if the field holds "Rent " and the value is "rent", the trimmed,
                // lowercased forms match, so nothing is written. Skipping the write avoids
                // re-firing the TextWatcher and resetting the text the user is typing. If the
                // value is "Rent due", the forms differ, and this setText fires afterTextChanged
                // once more with equal text.
                view.editText.setText(description)
            }
        }
    }

    class ViewDescriptionInput(view: View) : DescriptionInputView {

        private val cardView by lazy {
            view.findViewById<CardView>(ViewIds.descriptionCard)
        }

        override val editText: EditText by lazy {
            view.findViewById(ViewIds.descriptionInput)
        }

        override fun bind(
            descriptionObserver: MutableLiveData<String>,
            viewLifecycleOwner: LifecycleOwner
        ) = DescriptionInputBinder.bind(
            this,
            descriptionObserver,
            viewLifecycleOwner
        )
    }
}
