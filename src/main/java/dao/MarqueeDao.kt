package dao

import androidx.room.Dao

/** The DAO of the Marquee table; the app declares no queries on it. */
@Dao
interface MarqueeDao
