/*
 * Keeps one lazily created manager that opens the friends list database and runs its DAO calls
 * inside coroutines, passing results to callbacks. Each public method launches its own coroutine,
 * and every DAO call runs on the main dispatcher, so callbacks run there too.
 */
package com.pelmetra.core.im.frienddb

import com.pelmetra.core.db.DBManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.FileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.LazyThreadSafetyMode

/**
 * The scope's context getter builds a new SupervisorJob on every access, so each launch gets its
 * own parent job and nothing here cancels them together.
 */
class FriendsManager private constructor() : CoroutineScope {

    //协程在这个调度器上调度
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate

    private var friendsDatabase: FriendsDatabase? = null
    private var friendsDao: FriendsDao? = null

    /**
     * Runs on first access to instance; SLContext must already be set or the !! throws, and the
     * database file lives at DBCACHE_PATH/FriendsList.
     */
    init {
        friendsDatabase = DBManager.Companion.instance.fetchDataBase(
            SoloLive.Companion.instance.SLContext!!.applicationContext,
            FileUtil.DBCACHE_PATH + "/" + "FriendsList",
            FriendsDatabase::class.java
        )

        // If fetchDataBase returns null this stays null, and every later DAO call is skipped
        // through ?. while save and fetch callbacks still run.
        friendsDao = friendsDatabase?.friendsDao()
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance")
        val instance: FriendsManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FriendsManager()
        }
    }

    /**
     * 保存好友列表
     */
    fun saveFriends(friendsInfo: FriendsInfo, callback: () -> Unit) {
        launch {
            friendsDao?.saveFriends(friendsInfo)
            callback()
        }
    }

    /**
     * success always runs, receiving null when the DAO is missing or the lookup returns null.
     */
    fun fetchFriends(userID: Int, success: (FriendsInfo?) -> Unit) {
        launch {
            val attention = friendsDao?.fetchFriendsByUserID(userID)
            success(attention);
        }
    }

    fun deleteFriend(firendsInfo: FriendsInfo) {
        launch {
            friendsDao?.deleteFriends(firendsInfo)
        }
    }

    fun deleteFriend(userID: Int) {
        launch {
            friendsDao?.deleteFriends(userID)
        }
    }

    fun deleteAll() {
        // Starts on IO, but the deletion itself is switched back to the main dispatcher.
        launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                friendsDao?.deleteAll()
            }
        }
    }

    /**
     * Unlike fetchFriends, success is not called at all when the result is null.
     */
    fun fetchAllFriends(success: (List<FriendsInfo>) -> Unit) {
        launch {
            val attention = friendsDao?.fetchAllFriends()
            if (attention != null) {
                success(attention)
            }
        }
    }

}
