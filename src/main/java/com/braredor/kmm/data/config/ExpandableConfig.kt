package com.braredor.kmm.data.config

import app.fetch.ItemIdentified

/**
 * A get request for one item: it carries its expand and names the item it loads by itemId.
 */
interface ExpandableConfig : ConfigBase, ItemIdentified
