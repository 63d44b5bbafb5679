/*
 * Wraps the search-keyword Room database, stored in the file "show", behind simple calls. Inserts,
 * updates and deletes each start an AsyncTask on AsyncTask's serial executor, so they return at
 * once and then run one after another, in call order, off the calling thread. Reads return
 * LiveData that Room fills asynchronously, while deleteAllData runs synchronously on the caller's
 * thread.
 */
package com.cytarel.faith.roomController

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.room.Room

class RoomShowSearchRepository(context: Context?) {
    private val DB_NAME = "show"

    /**
     * Each repository instance builds its own database object, and a null context fails here with
     * a NullPointerException.
     */
    private val showSearchDatabase: ShowSearchDatabase = Room.databaseBuilder(
        context!!,
        ShowSearchDatabase::class.java,
        DB_NAME
    ).build()

    /**
     * Wraps the keyword in a new model with id 0, so Room assigns a fresh key on insert.
     */
    fun insertTask(title: String?) {

        val roomShowSearchModel = RoomShowSearchModel()
        roomShowSearchModel.searchKeyword = title
        insertTask(roomShowSearchModel)
    }

    fun insertTask(roomShowSearchModel: RoomShowSearchModel?) {

        class SaveTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                val showSearchAccess: ShowSearchAccess? = showSearchDatabase.showSearchAccess()
                showSearchAccess?.insertTask(roomShowSearchModel)
                return null
            }
        }
        val saveRoomShowSearchTask = SaveTask()
        saveRoomShowSearchTask.execute()
    }

    /**
     * Room matches the row by id, so the model must come from the database or carry a stored id;
     * otherwise no row changes.
     */
    fun updateTask(roomShowSearchModel: RoomShowSearchModel?) {

        class SaveTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                 val showSearchAccess: ShowSearchAccess? = showSearchDatabase?.showSearchAccess()
                showSearchAccess?.updateTask(roomShowSearchModel)
                return null
            }
        }

        val saveRoomShowSearchTask = SaveTask()
        saveRoomShowSearchTask.execute()
    }

    fun deleteTask(id: Int) {

        // The LiveData is never observed, so its value stays null; the delete matches the row by
        // its id alone.
        val tasks: LiveData<RoomShowSearchModel>? = getTask(id)
        // getTask returns null only when the DAO accessor gives null, and in that case nothing is
        // queued.
        if (tasks != null) {

            class DeleteTaskById : AsyncTask<Void?, Void?, Void?>() {
                override fun doInBackground(vararg p0: Void?): Void? {
                    val showSearchAccess: ShowSearchAccess? = showSearchDatabase?.showSearchAccess()
                    // Delete matches on the primary key only, so a bare model carrying this id
                    // removes that row, and an unknown id deletes nothing.
                    showSearchAccess?.deleteTask(RoomShowSearchModel().also { it.id = id })
                    return null
                }
            }

            val deleteRoomShowSearchTask = DeleteTaskById()
            deleteRoomShowSearchTask.execute()
        }
    }

    fun deleteTask(roomShowSearchModel: RoomShowSearchModel?) {

        class DeleteTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                val showSearchAccess: ShowSearchAccess? = showSearchDatabase?.showSearchAccess()
                showSearchAccess?.deleteTask(roomShowSearchModel)
                return null
            }
        }

        val deleteRoomShowSearchTask = DeleteTask()
        deleteRoomShowSearchTask.execute()
    }

    /**
     * Must be called off the main thread, because a Room database built without
     * allowMainThreadQueries rejects queries there.
     */
    fun deleteAllData() {

        val showSearchAccess: ShowSearchAccess? = showSearchDatabase?.showSearchAccess()
        showSearchAccess?.deleteAllData()
    }

    fun getTask(id: Int): LiveData<RoomShowSearchModel>? {

        val showSearchAccess: ShowSearchAccess? = showSearchDatabase?.showSearchAccess()

        return showSearchAccess?.getTask(id)
    }

    /**
     * The list LiveData re-emits after each change to the ShowSearch table once observed.
     */
    fun getTasks(): LiveData<List<RoomShowSearchModel?>?>? {
        val showSearchAccess: ShowSearchAccess? = showSearchDatabase?.showSearchAccess()
        return showSearchAccess?.fetchAllTasks()
    }
}
