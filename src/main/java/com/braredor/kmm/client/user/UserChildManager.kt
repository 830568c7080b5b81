/*
 * Keeps the user's children, their ids and a total count in memory, fed by three child repository
 * flows collected on UserClient.scope from construction on, and by setUser and flush. Results from
 * the list and post flows upsert a Child by id. A put result removes the child whose id is its
 * request parameter. After every result, including loading ones, the subclass's writePreferences
 * runs inside a DataStore edit.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.expand.ChildExpand
import app.expand.Expand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.model.Child
import app.model.User
import child.repository.ChildRepository
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

abstract class UserChildManager(
    childRepository: ChildRepository,
    private val preferences: DataStore<Preferences>
) : UserPreferencesStore {
    var children:List<Child> = emptyList()
    var childIds:List<Int> = emptyList()
    /**
     * Comes from the server's totalCount, so it can exceed children.size. Local upserts and
     * removals only move it by one.
     */
    var childrenTotalCount:Int = 0

    init {
        merge(childRepository.childListFlow, childRepository.postResultFlow)
            .onEach { dataResource ->
                if(dataResource.isLoading()) return@onEach
                val newChild = dataResource.data as Child? ?: return@onEach
                // Both are copies, so the list is replaced as a whole instead of being changed in
                // place.
                val oldChildren = children.toMutableList()
                val newChildren = oldChildren.toMutableList()

                // With ids [1,2] and a count of 5, a child with id 3 is appended and the count
                // becomes 6. A child with id 2 replaces the entry at index 1, and the count stays
                // 5.
                if(oldChildren.none { it.id == newChild.id }) childrenTotalCount++

                val index = oldChildren.indexOfFirst { it.id == newChild.id }
                if(index == -1) newChildren.add(newChild) else newChildren[index] = newChild

                children = newChildren
                childIds = newChildren.map { it.id }
            }.onEach { preferences.edit { writePreferences(it) } }
            .launchIn(UserClient.scope)

        childRepository.putResultFlow
            .onEach { dataResource ->
                if(dataResource.isLoading()) return@onEach
                // The result's parameter is read as the removed child's id. A non-Int parameter
                // skips the result.
                val id = dataResource.parameter as? Int ?: return@onEach
                val oldChildren = children.toMutableList()
                val newChildren = oldChildren.toMutableList()

                // Decrements only when the id is present, so removing an unknown id leaves the
                // count unchanged.
                if(oldChildren.any { it.id == id }) childrenTotalCount--
                newChildren.removeAll { it.id == id }

                children = newChildren
                childIds = newChildren.map { it.id }
            }.onEach { preferences.edit { writePreferences(it) } }
            .launchIn(UserClient.scope)
    }

    override fun setUser(user: User, expands: List<Expand>?) {
        expands?.forEach {
            if(it is ChildExpand) {
                // Entries that are not a Child are dropped. If children is missing, the list is
                // empty and the count is 0.
                children = user.children?.data?.filterIsInstance<Child>() ?: emptyList()
                childIds = children.map { it.id }
                childrenTotalCount = user.children?.totalCount ?: 0
            }
        }
    }

    /**
     * Resets the in-memory state without writing to preferences.
     */
    override fun flush() {
        children = emptyList()
        childIds = emptyList()
        childrenTotalCount = 0
    }

    override fun toString(): String {
        return "UserChildManager(childrenTotalCount=$childrenTotalCount, childIds=$childIds)"
    }

}
