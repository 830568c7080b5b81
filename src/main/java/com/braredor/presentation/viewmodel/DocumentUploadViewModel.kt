package com.braredor.presentation.viewmodel

typealias DocumentUploadViewModel = com.braredor.viewmodel.trust.DocumentUploadViewModel
