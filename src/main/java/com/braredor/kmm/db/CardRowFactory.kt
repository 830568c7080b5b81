/*
 * Passes the ten mapped column values to the CardDB constructor in order, serving as the default
 * row mapper for selectById.
 */
package com.braredor.kmm.db

internal object CardRowFactory : Function10<Int, String?, String?, String?, String?, String?, Int?, Int?, String?, Int?, CardDB> {
	override fun invoke(p1: Int, p2: String?, p3: String?, p4: String?, p5: String?, p6: String?, p7: Int?, p8: Int?, p9: String?, p10: Int?): CardDB = CardDB(p1,
			p2,
			p3,
			p4,
			p5,
			p6,
			p7,
			p8,
			p9,
			p10)
}
