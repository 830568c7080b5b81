package com.braredor.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The identity document picked so far, shared by the activity's upload dialogs: the front side's url. */
class DocumentPreviewViewModel : ViewModel() {
    val frontUrl = MutableLiveData<String?>()
}
