/*
 * Registers Koin factory definitions that build each proxy from dependencies looked up in the same
 * container. Every request for a proxy therefore constructs a new instance, while the objects
 * passed in keep whatever lifetime their own definitions give them. Each constructor argument is
 * filled by position through a get() call: untyped calls take the parameter type Kotlin infers,
 * and typed calls name the binding explicitly. Nothing is resolved until a proxy is requested, so
 * a missing definition only fails at that point.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.ConfigSyncUseCase
import com.braredor.kmm.usecase.ConfigUpdateUseCase
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.FriendFlowUseCase
import com.braredor.kmm.usecase.FriendRequestUseCase
import com.braredor.kmm.usecase.ElderelSyncUseCase
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelUseCase2
import com.braredor.kmm.usecase.ElderelUseCase3
import com.braredor.kmm.usecase.PelsavexStateUseCase
import com.braredor.kmm.usecase.PendingRequestsUseCase
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.usecase.StatusUseCase
import com.braredor.kmm.usecase.proxy.AddressBookListProxy
import com.braredor.kmm.usecase.proxy.ApplicationProxy
import com.braredor.kmm.usecase.proxy.SybebexActionProxy
import com.braredor.kmm.usecase.proxy.SybebexProxy
import com.braredor.kmm.usecase.proxy.EnterpriseListProxy
import com.braredor.kmm.usecase.proxy.FacebookTargetProxy
import com.braredor.kmm.usecase.proxy.FavoriteBabysitterProxy
import com.braredor.kmm.usecase.proxy.ElderelFlowProxy
import com.braredor.kmm.usecase.proxy.ElderelProxyUseCase
import com.braredor.kmm.usecase.proxy.PelsavexTargetProxy
import com.braredor.kmm.usecase.proxy.ParentListProxy
import org.koin.dsl.module

/**
 * Koin module for UseCase Proxy classes.
 * All proxy classes are registered as factories; each one gets two flows,
 * its use cases and, last, a scope resolved from the container.
 */
fun UseCaseProxyModule() = module {
    // factory rather than single, so two injection sites never share one SybebexProxy object.
    factory {
        // Arguments follow the constructor's order, and a typed get placed in a slot of an
        // unrelated type fails to compile.
        SybebexProxy(
            get(),
            get(),
            get<ConfigSyncUseCase>(),
            get()
        )
    }

    factory {
        ApplicationProxy(
            get(),
            get(),
            get<ConfigUpdateUseCase>(),
            get<ResourceConfigUseCase>(),
            get()
        )
    }

    factory {
        // SybebexUseCase2 comes before SybebexUseCase, following the constructor's parameter order
        // rather than the numbering.
        SybebexActionProxy(
            get(),
            get(),
            get<SybebexUseCase2>(),
            get<SybebexUseCase>(),
            get()
        )
    }

    factory {
        // With seven arguments this is the largest definition here, and UserRoleManager sits ahead
        // of the three favourite use cases.
        FavoriteBabysitterProxy(
            get(),
            get(),
            get<UserRoleManager>(),
            get<FavoriteUseCase>(),
            get<FavoriteUseCase2>(),
            get<FavoritesUseCase>(),
            get()
        )
    }

    factory {
        // UserRoleManager is also looked up for FavoriteBabysitterProxy, and whether both proxies
        // receive the same object depends on its own definition.
        ParentListProxy(
            get(),
            get(),
            get<UserRoleManager>(),
            get<FavoriteFlowUseCase>(),
            get()
        )
    }

    factory {
        AddressBookListProxy(
            get(),
            get(),
            get<FriendFlowUseCase>(),
            get()
        )
    }

    factory {
        EnterpriseListProxy(
            get(),
            get(),
            get<PendingRequestsUseCase>(),
            get()
        )
    }

    factory {
        FacebookTargetProxy(
            get(),
            get(),
            get<FriendRequestUseCase>(),
            get()
        )
    }

    factory {
        // Four use cases fill the middle slots, between the two leading untyped lookups and the
        // trailing one.
        ElderelProxyUseCase(
            get(),
            get(),
            get<ElderelUseCase3>(),
            get<ElderelUseCase>(),
            get<ElderelSyncUseCase>(),
            get<StatusUseCase>(),
            get()
        )
    }

    // ElderelUseCase is fetched here and for ElderelProxyUseCase; its lifetime is likewise set
    // by its own definition.
    factory {
        ElderelFlowProxy(
            get(),
            get(),
            get<ElderelUseCase2>(),
            get<ElderelUseCase>(),
            get()
        )
    }

    factory {
        // Like the three proxies before it, this one takes a single use case between the untyped
        // lookups.
        PelsavexTargetProxy(
            get(),
            get(),
            get<PelsavexStateUseCase>(),
            get()
        )
    }
}
