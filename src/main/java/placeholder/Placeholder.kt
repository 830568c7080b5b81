package placeholder

import app.client.factory.ClientWrapper

/** A user card of the community search results: the community row data of one user. */
typealias Placeholder = ClientWrapper
