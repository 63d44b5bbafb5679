/*
 * Wraps the purchase-user Room database, stored in the file "users", behind simple calls. Inserts,
 * updates and deletes each start an AsyncTask, so they return at once and run off the calling
 * thread. AsyncTask.execute queues them on its shared serial executor, so they run one at a time
 * in call order. Reads return Room LiveData, which loads asynchronously, while deleteAllData runs
 * on the caller's thread.
 */
package com.cytarel.faith.roomController

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.room.Room

class RoomPurchaseUserRepository(context: Context?) {
    private val DB_NAME = "users"

    /**
     * Each repository instance builds its own database object, and a null context fails here with
     * a NullPointerException.
     */
    private val purchaseUserDatabase: PurchaseUserDatabase = Room.databaseBuilder(
        context!!,
        PurchaseUserDatabase::class.java,
        DB_NAME
    ).build()

    /**
     * Wraps the given id string in a new model with id 0, so Room assigns a fresh key on insert.
     */
    fun insertTask(title: String?) {

        val purchaseUserModel = RoomPurchaseUserModel()
        purchaseUserModel.purchaseUserID = title
        insertTask(purchaseUserModel)
    }

    fun insertTask(roomPurchaseUserModel: RoomPurchaseUserModel?) {

        // The local task class captures the model argument and the database, which is how the work
        // reaches the background thread.
        class SaveTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                val showSearchAccess: PurchaseUserAccess? = purchaseUserDatabase.showSearchAccess()
                showSearchAccess?.insertTask(roomPurchaseUserModel)
                return null
            }
        }
        val savePurchaseUserTask = SaveTask()
        savePurchaseUserTask.execute()
    }

    fun updateTask(roomPurchaseUserModel: RoomPurchaseUserModel?) {

        class SaveTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                 val purchaseUserAccess: PurchaseUserAccess? = purchaseUserDatabase?.showSearchAccess()
                purchaseUserAccess?.updateTask(roomPurchaseUserModel)
                return null
            }
        }

        val savePurchaseUserTask = SaveTask()
        savePurchaseUserTask.execute()
    }

    /**
     * Asks Room for the row with this id as LiveData, then deletes whatever value that LiveData
     * holds at the moment the background task runs. Room fills that value in only after the
     * LiveData has been observed.
     */
    fun deleteTask(id: Int) {

        val tasks: LiveData<RoomPurchaseUserModel>? = getTask(id)
        // getTask returns null only when the DAO accessor gives null, and in that case nothing is
        // queued.
        if (tasks != null) {

            class DeleteTaskById : AsyncTask<Void?, Void?, Void?>() {
                override fun doInBackground(vararg p0: Void?): Void? {
                    val purchaseUserAccess: PurchaseUserAccess? = purchaseUserDatabase?.showSearchAccess()
                    purchaseUserAccess?.deleteTask(tasks.value)
                    return null
                }
            }

            val deletePurchaseUserTask = DeleteTaskById()
            deletePurchaseUserTask.execute()
        }
    }

    fun deleteTask(roomPurchaseUserModel: RoomPurchaseUserModel?) {

        class DeleteTask : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg p0: Void?): Void? {
                val purchaseUserAccess: PurchaseUserAccess? = purchaseUserDatabase?.showSearchAccess()
                purchaseUserAccess?.deleteTask(roomPurchaseUserModel)
                return null
            }
        }

        val deletePurchaseUserTask = DeleteTask()
        deletePurchaseUserTask.execute()
    }

    /**
     * Runs synchronously, so it must be called off the main thread, because a Room database built
     * without allowMainThreadQueries rejects queries there.
     */
    fun deleteAllData() {

        val showSearchAccess: PurchaseUserAccess? = purchaseUserDatabase?.showSearchAccess()
        showSearchAccess?.deleteAllData()
    }

    /**
     * The returned LiveData loads only once observed and then re-emits after each change to the
     * table.
     */
    fun getTask(id: Int): LiveData<RoomPurchaseUserModel>? {

        val showSearchAccess: PurchaseUserAccess? = purchaseUserDatabase?.showSearchAccess()

        return showSearchAccess?.getTask(id)
    }

    fun getTasks(): LiveData<List<RoomPurchaseUserModel>>? {
        val showSearchAccess: PurchaseUserAccess? = purchaseUserDatabase?.showSearchAccess()
        return showSearchAccess?.fetchAllTasks()
    }
}
