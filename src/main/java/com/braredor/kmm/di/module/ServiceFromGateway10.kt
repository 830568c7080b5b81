/*
 * Returns MessageChatDaoImpl over messageChatDBQueries as ItemDao, which is the type
 * AggregateServiceFactory later requests from the scope.
 */
package com.braredor.kmm.di.module

import adapter.MessageChatDaoImpl
import dao.ItemDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway10 {
    fun create(scope: Scope): ItemDao {
        return MessageChatDaoImpl(scope.get<AppDatabase>().messageChatDBQueries)
    }
}
