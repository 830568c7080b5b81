package com.braredor.kmm.di.module

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every definition here is a lazy single, built on first get and then reused for the whole Koin
 * application.
 */
object AppModule {

    // Binds each DAO interface to its database-backed implementation.
    fun createModule(): Module = module {
        single { ServiceFromGateway01.create(this) }
        single { ServiceFromGateway03.create(this) }
        single { ServiceFromGateway05.create(this) }
        single { ServiceFromGateway07.create(this) }
        single { ServiceFromGateway09.create(this) }
        single { ServiceFromGateway11.create(this) }
        single { ServiceFromGateway13.create(this) }
        single { ServiceFromGateway14.create(this) }
        single { ServiceFromGateway16.create(this) }
        single { ServiceFromGateway18.create(this) }
        single { ServiceFromGateway02.create(this) }
        single { ServiceFromGateway04.create(this) }
        single { ServiceFromGateway06.create(this) }
        single { ServiceFromGateway08.create(this) }
        single { ServiceFromGateway10.create(this) }
        single { ServiceFromGateway12.create(this) }
        // Declaration order does not matter because singles resolve lazily, but resolving this one
        // first builds every DAO it takes.
        single { AggregateServiceFactory.create(this) }
        single { ServiceFromGateway15.create(this) }
        single { ServiceFromGateway17.create(this) }
        single { ServiceFromGateway19.create(this) }
    }

}
