/*
 * Room DAO for the purchase-user table, with background-only writes and LiveData reads that Room
 * refreshes when the table changes.
 */
package com.cytarel.faith.roomController

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PurchaseUserAccess {

    /**
     * REPLACE overwrites a row with the same primary key; with id 0 Room generates a new id, which
     * it returns as the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(roomShowSearchModel: RoomPurchaseUserModel?): Long?

    @Query("SELECT * FROM " + RoomPurchaseUserModel.TABLE_NAME)
    fun fetchAllTasks(): LiveData<List<RoomPurchaseUserModel>>

    /**
     * The id is bound as a query parameter, and the LiveData emits null when no row has that id.
     */
    @Query("SELECT * FROM " + RoomPurchaseUserModel.TABLE_NAME + " WHERE id =:taskId")
    fun getTask(taskId: Int): LiveData<RoomPurchaseUserModel>

    /**
     * Removes every row but keeps the table itself.
     */
    @Query("DELETE FROM "+RoomPurchaseUserModel.TABLE_NAME)
    fun deleteAllData()

    /**
     * Update and Delete locate the row by the primary key id alone.
     */
    @Update
    fun updateTask(roomShowSearchModel: RoomPurchaseUserModel?)

    @Delete
    fun  deleteTask(roomShowSearchModel: RoomPurchaseUserModel?)
}
