package com.braredor.util.status

typealias RequestStatusDelegate = com.braredor.util.request.RequestStatusDelegate
