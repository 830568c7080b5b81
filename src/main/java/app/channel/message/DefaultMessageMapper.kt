/*
 * Concrete MessageMapper with no added behaviour, so the abstract mapper can be instantiated.
 */
package app.channel.message

import com.braredor.kmm.ui.DateFormatter

class DefaultMessageMapper(dateFactory: DateFormatter,) : MessageMapper(dateFactory)
