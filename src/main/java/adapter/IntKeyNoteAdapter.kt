/*
 * Extends PictureDao over PictureDBQueries with delete, lookup and write by Int id. Picture comes
 * from the model package, not app.model.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import model.Picture
import com.braredor.kmm.db.PictureDBQueries
import dao.PictureDao

internal class IntKeyNoteAdapter(
    private val queries: PictureDBQueries
) : PictureDao() {
    override fun deleteById(id: Int) = queries.deleteById(id)
    /**
     * Null when no row matches.
     */
    override fun getById(id: Int): Picture? = queries.selectById(id).executeAsOneOrNull()?.toDomain()
    override fun insertRecord(obj: Picture) = queries.insert(obj.toEntity())
    /**
     * Makes the same insert call as insertRecord.
     */
    override fun updateRecord(obj: Picture) = queries.insert(obj.toEntity())
}
