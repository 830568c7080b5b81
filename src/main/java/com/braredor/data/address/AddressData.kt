package com.braredor.data.address

/** The plans payment page's name for the address model. */
typealias AddressData = app.model.Address
