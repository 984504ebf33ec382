/*
 * Room access methods for the FriendsInfo table, keyed by userID. Every method except deleteAll
 * suspends.
 */
package com.pelmetra.core.im.frienddb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FriendsDao{
    /**
     * Uses the default conflict strategy, so saving an existing userID aborts with a constraint
     * error.
     */
    @Insert
    suspend fun saveFriends(friendsInfo: FriendsInfo)
    @Query("SELECT * FROM FriendsInfo")
    suspend fun fetchAllFriends():List<FriendsInfo>
    /**
     * Returns null when no row matches. A null userID matches nothing.
     */
    @Query("SELECT * FROM FriendsInfo WHERE userID = :userID")
    suspend fun fetchFriendsByUserID(userID:Int?):FriendsInfo?
    @Update
    suspend fun updateFriends(friendsInfo: FriendsInfo)
    @Query("DELETE FROM FriendsInfo")
    fun deleteAll()
    @Delete
    suspend fun deleteFriends(friendsInfo: FriendsInfo)
    /**
     * Deletes by key alone, with no need to load the row first.
     */
    @Query("DELETE FROM FriendsInfo WHERE userID = :userID")
    suspend fun deleteFriends(userID:Int)
}
