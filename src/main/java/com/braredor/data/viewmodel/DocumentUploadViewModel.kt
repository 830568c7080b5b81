package com.braredor.data.viewmodel

typealias DocumentUploadViewModel = com.braredor.viewmodel.trust.DocumentUploadViewModel
