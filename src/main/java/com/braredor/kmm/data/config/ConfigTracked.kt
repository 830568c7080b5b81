package com.braredor.kmm.data.config

/**
 * A get request for one item whose loading state the coordinator tracks by itemId and expand.
 */
interface ConfigTracked : ExpandableConfig
