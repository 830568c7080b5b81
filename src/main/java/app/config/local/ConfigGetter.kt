/*
 * Supplies a config entity as fetched data by wrapping the post params' q value, without any
 * database or network access.
 */
package app.config.local

import app.model.ConfigEntity
import com.braredor.kmm.data.config.HuntPostParams
import com.braredor.kmm.repository.data.getter.PojoDataGetter
import roles.RoleProvider

class ConfigGetter(
    private val params: HuntPostParams,
    private val pojoCoreFactory: RoleProvider
): PojoDataGetter() {
    override suspend fun fetch(): Any? {
        return ConfigEntity(params.q)
    }
}
