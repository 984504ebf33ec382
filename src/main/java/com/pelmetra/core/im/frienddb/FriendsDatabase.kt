/*
 * Room database at schema version 1, with the single table FriendsInfo and its DAO.
 */
package com.pelmetra.core.im.frienddb

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [FriendsInfo::class],version = 1)
abstract class FriendsDatabase:RoomDatabase(){
    abstract fun friendsDao() : FriendsDao
}
