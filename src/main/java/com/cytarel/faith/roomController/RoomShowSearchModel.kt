package com.cytarel.faith.roomController

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = RoomShowSearchModel.TABLE_NAME)
class RoomShowSearchModel : Serializable {
    /**
     * An id of 0 means the row is not yet stored, so an insert gets a generated key.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    @ColumnInfo(name = "SearchKeyword")
    var searchKeyword: String? = null

    companion object {
        /**
         * Has to stay a compile-time constant, because the DAO's annotation query strings are
         * built from it.
         */
        const val TABLE_NAME = "ShowSearch"
    }
}
