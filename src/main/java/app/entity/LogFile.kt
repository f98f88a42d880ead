package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An event that could not be posted, kept in table not_uploaded_log until it is re-sent. A null id
 * lets SQLite assign the next one.
 */
@Entity(tableName = "not_uploaded_log")
data class LogFile(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "json") val content: String,
)
