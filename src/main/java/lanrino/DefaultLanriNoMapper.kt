/*
 * A concrete LanriNoMapper that adds nothing and passes the date formatter up.
 */
package lanrino

import com.braredor.kmm.ui.DateFormatter

class DefaultLanriNoMapper(dateFactory: DateFormatter) : LanriNoMapper(dateFactory)
