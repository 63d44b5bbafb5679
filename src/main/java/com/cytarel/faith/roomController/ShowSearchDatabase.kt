/*
 * Room database version 1 whose only table is RoomShowSearchModel, reached through its single DAO
 * accessor.
 */
package com.cytarel.faith.roomController

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [RoomShowSearchModel::class], version = 1)
abstract class ShowSearchDatabase : RoomDatabase() {
    abstract fun showSearchAccess(): ShowSearchAccess?
}
