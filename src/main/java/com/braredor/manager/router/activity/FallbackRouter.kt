package com.braredor.manager.router.activity

import app.navigation2.Areas

/**
 * Last default of RouteProviderImpl: the Areas navigator, used until a router for it is registered.
 */
internal class FallbackRouter : Areas
