/*
 * Koin factory binding BadgeCardBuilder to a new RoleBadgeCardBuilder built from the Android
 * Context and UserRoleManager on each lookup.
 */
package app.di.user

import android.content.Context
import badge.wording.BadgeCardBuilder
import badge.wording.RoleBadgeCardBuilder
import com.braredor.kmm.client.user.UserRoleManager
import org.koin.dsl.module

fun createUserModule() = module {
    factory<BadgeCardBuilder> {
        RoleBadgeCardBuilder(get<Context>(), get<UserRoleManager>())
    }
}
