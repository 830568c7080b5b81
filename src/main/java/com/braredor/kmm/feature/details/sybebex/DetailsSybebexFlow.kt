package com.braredor.kmm.feature.details.sybebex

/** The input of the sybebex load errors (SybebexFlowFactory.bind) as the sybebex details screen builds it. */
interface DetailsSybebexFlow {
    interface Input : SybebexFlowFactory.SybebexRequest
}

/** The input of the sybebex result actions (SybebexStateProvider.bind) as the sybebex details screen builds it. */
interface DetailsSybebexResultFlow {
    interface Input : SybebexStateProvider.SybebexRequest
}
