package app.dbmap

import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import com.braredor.kmm.db.CommunityActionDb
import com.braredor.kmm.db.CompanyDB
import com.braredor.kmm.db.ControlPanelDB
import com.braredor.kmm.db.IdAdapterHolder

/** Column adapters for the tables that have no mapper of their own: every Int column is stored as INTEGER. */
fun sybebexViewAdapter() = IdAdapterHolder(IntColumnAdapter)

fun communityActionDbAdapter() = CommunityActionDb.CommunityActionAdapters(idAdapter = IntColumnAdapter)

fun companyDBAdapter() = CompanyDB.CompanyDBAdapter(idAdapter = IntColumnAdapter, pictureIdAdapter = IntColumnAdapter)

fun controlPanelDBAdapter() = ControlPanelDB.ControlPanelDBAdapter(
    idAdapter = IntColumnAdapter,
    maxDistanceAdapter = IntColumnAdapter,
    maxApplicationsAdapter = IntColumnAdapter,
    minPriceAdapter = IntColumnAdapter,
    addressIdAdapter = IntColumnAdapter,
)
