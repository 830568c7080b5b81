package com.braredor.kmm.data.config

/**
 * A post, put or list request that carries its own expand.
 */
interface ParamsBase : ConfigBase
