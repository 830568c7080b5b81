package com.braredor.kmm.client.remote

interface RemoteTag
