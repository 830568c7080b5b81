package com.braredor.kmm.client.remote

// Addresses of the store page and of the help, terms and privacy pages.
interface RemoteLinks {
    val storeUrl: String
    val helpUrl: String
    val termsUrl: String
    val privacyUrl: String
}
