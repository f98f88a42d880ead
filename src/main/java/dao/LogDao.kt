package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.entity.LogFile

/** The stored events that were not uploaded yet. */
@Dao
interface LogDao {
    @Insert
    fun insert(log: LogFile)

    @Delete
    fun delete(log: LogFile)

    @Query("SELECT * FROM not_uploaded_log")
    fun getAll(): List<LogFile>
}
