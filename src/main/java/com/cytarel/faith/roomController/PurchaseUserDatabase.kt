/*
 * Room database version 1 whose only table is RoomPurchaseUserModel, reached through its single
 * DAO accessor.
 */
package com.cytarel.faith.roomController

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [RoomPurchaseUserModel::class], version = 1)
abstract class PurchaseUserDatabase : RoomDatabase() {
    abstract fun showSearchAccess(): PurchaseUserAccess?
}
