/*
 * Room DAO for the ShowSearch table, with writes that must run off the main thread and LiveData
 * reads that Room refreshes when the table changes.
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
interface ShowSearchAccess {

    /**
     * REPLACE overwrites a row with the same key; with id 0 a new key is generated and returned as
     * the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(roomShowSearchModel: RoomShowSearchModel?): Long?

    @Query("SELECT * FROM " + RoomShowSearchModel.TABLE_NAME)
    fun fetchAllTasks(): LiveData<List<RoomShowSearchModel?>?>?

    @Query("SELECT * FROM " + RoomShowSearchModel.TABLE_NAME + " WHERE id =:taskId")
    fun getTask(taskId: Int): LiveData<RoomShowSearchModel>?

    @Query("DELETE FROM "+RoomShowSearchModel.TABLE_NAME)
    fun deleteAllData()

    /**
     * Update and Delete locate the row by the primary key id alone.
     */
    @Update
    fun updateTask(roomShowSearchModel: RoomShowSearchModel?)

    @Delete
    fun  deleteTask(roomShowSearchModel: RoomShowSearchModel?)
}
