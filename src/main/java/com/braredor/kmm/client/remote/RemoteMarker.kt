package com.braredor.kmm.client.remote

interface RemoteMarker
