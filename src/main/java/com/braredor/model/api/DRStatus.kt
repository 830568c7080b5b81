package com.braredor.model.api

/** The status of a data request, e.g. a social network connection of the community list. */
enum class DRStatus {
    LOADING,
    SUCCESS,
    ERROR,
}
