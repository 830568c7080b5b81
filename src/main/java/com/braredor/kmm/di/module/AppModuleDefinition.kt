/*
 * Builds a Koin module that binds a gateway client, a gateway service, a core service and
 * forty-nine numbered data services, one instance of each type. Calling define() only describes
 * these bindings. Nothing is constructed until a Koin application loads the returned Module and a
 * type is resolved from it. Each factory lambda calls a no-argument constructor and never calls
 * get(), so no binding depends on another.
 */
package com.braredor.kmm.di.module

import core.CoreService
import data.DataService01
import data.DataService02
import data.DataService03
import data.DataService04
import data.DataService05
import data.DataService06
import data.DataService07
import data.DataService08
import data.DataService09
import data.DataService10
import data.DataService11
import data.DataService12
import data.DataService13
import data.DataService14
import data.DataService15
import data.DataService16
import data.DataService17
import data.DataService18
import data.DataService19
import data.DataService20
import data.DataService21
import data.DataService22
import data.DataService23
import data.DataService24
import data.DataService25
import data.DataService26
import data.DataService27
import data.DataService28
import data.DataService29
import data.DataService30
import data.DataService31
import data.DataService32
import data.DataService33
import data.DataService34
import data.DataService35
import data.DataService36
import data.DataService37
import data.DataService38
import data.DataService39
import data.DataService40
import data.DataService41
import data.DataService42
import data.DataService43
import data.DataService44
import data.DataService45
import data.DataService46
import data.DataService47
import data.DataService48
import data.DataService49
import gateway.GatewayClient
import gateway.GatewayService
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModuleDefinition {
    // Every binding is a singleton without qualifier, registered in the root scope.
    fun define(): Module = module {

        // Bindings are keyed by the constructed class, so a request for GatewayClient returns this
        // instance. The lambda runs on the first request unless the module is set to create its
        // instances eagerly.
        single { GatewayClient() }
        single { GatewayService() }
        single { CoreService() }
        single { DataService01() }
        single { DataService02() }
        single { DataService03() }
        single { DataService04() }
        single { DataService05() }
        single { DataService06() }
        // Entries here and in a few later places are out of numeric order. Because no lambda
        // resolves another type, the sequence has no effect on resolution.
        single { DataService09() }
        single { DataService08() }
        single { DataService07() }
        single { DataService10() }
        single { DataService12() }
        single { DataService13() }
        single { DataService11() }
        single { DataService14() }
        single { DataService16() }
        single { DataService15() }
        single { DataService17() }
        single { DataService18() }
        single { DataService19() }
        single { DataService20() }
        single { DataService21() }
        single { DataService22() }
        single { DataService23() }
        single { DataService24() }
        single { DataService25() }
        single { DataService26() }
        single { DataService27() }
        single { DataService28() }
        single { DataService29() }
        single { DataService30() }
        single { DataService31() }
        single { DataService32() }
        single { DataService33() }
        single { DataService34() }
        single { DataService35() }
        single { DataService36() }
        single { DataService37() }
        single { DataService39() }
        single { DataService38() }
        single { DataService40() }
        single { DataService41() }
        single { DataService42() }
        single { DataService43() }
        single { DataService44() }
        single { DataService45() }
        single { DataService46() }
        single { DataService48() }
        single { DataService47() }
        // A type left out of this list fails when it is resolved, not when the module is declared.
        single { DataService49() }

    }
}
