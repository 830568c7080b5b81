/*
 * Exception that packs phone text, country, verified flag and message into one message string.
 */
package com.braredor.ui.profile.field

class PhoneLibraryException constructor(phoneText: String?, countryName: String?, verified: Boolean, message: String?) :
    Exception("Text:$phoneText; country:$countryName; verified:$verified; message:$message")
