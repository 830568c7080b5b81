/*
 * Keeps a first-name EditText and a MutableLiveData<String?> in two-way sync. A TextWatcher pushes
 * each edit into the LiveData. An observer on distinctLiveData of that same LiveData writes values
 * back into the field. FirstNameViewHolder finds the field lazily and delegates to
 * FirstNameDefaults.
 */
package com.braredor.ui.child.component

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import java.util.Locale
import resources.ResourceIdsBlockA

interface FirstNameComponent {
    val editText: EditText

    fun bindFirstName(
        firstNameObserver: MutableLiveData<String?>,
        owner: LifecycleOwner
    )

    fun enable()
    fun disable()

    object FirstNameDefaults {
        fun disable(component: FirstNameComponent) {
            component.editText.isEnabled = false
        }

        fun bindFirstName(
            component: FirstNameComponent,
            firstNameObserver: MutableLiveData<String?>,
            owner: LifecycleOwner
        ) {
            // Listeners accumulate, so calling bindFirstName twice adds a second watcher and a
            // second observer.
            component.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit, including edits caused by setText in updateText, so
                    // each change echoes back into the LiveData.
                    firstNameObserver.setValue(s?.toString())
                }
            })

            firstNameObserver
                .distinctLiveData()
                .observe(owner) {
                    updateText(component, it)
                }
        }

        private fun updateText(
            component: FirstNameComponent,
            s: String?
        ) {
            val observedName = s?.trim()?.lowercase(Locale.getDefault())
            val currentName = component.editText.text.toString().trim().lowercase(Locale.getDefault())

            // Comparing trimmed, lower-cased forms stops the field from being rewritten while the
            // user types. For example, with the field holding "AB " and the value " ab", nothing
            // is set. A null value never equals the non-null current text, so setText(null)
            // empties the field.
            if (observedName != currentName) {
                component.editText.setText(s)
            }
        }

        fun enable(component: FirstNameComponent) {
            component.editText.isEnabled = true
        }
    }

    class FirstNameViewHolder(private val view: View) : FirstNameComponent {
        override val editText: EditText by lazy {
            view.findViewById(ResourceIdsBlockA.firstNameTextId)
        }

        override fun bindFirstName(firstNameObserver: MutableLiveData<String?>, owner: LifecycleOwner) {
            FirstNameDefaults.bindFirstName(this, firstNameObserver, owner)
        }

        override fun enable() {
            FirstNameDefaults.enable(this)
        }

        override fun disable() {
            FirstNameDefaults.disable(this)
        }

    }
}
