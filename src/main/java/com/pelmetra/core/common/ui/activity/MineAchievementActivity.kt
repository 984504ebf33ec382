/*
 * Shows an achievement list with one row per companion task, reloaded by pull-to-refresh and again
 * after each reward claim. initData starts a refresh. onRefresh then sends an empty achievement
 * request and decodes the protobuf reply. For each of the three tasks it picks one tier from that
 * task's tier list, using the received tier id and the progress count at the same position, and
 * turns it into an AchievementBean with a label, progress text, button label and reward entries.
 * An item button click comes back through clickItemView, which sends a claim request and, on
 * success, starts another refresh so the rows are rebuilt.
 */
package com.pelmetra.core.common.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.adapter.AchievementListManager
import com.pelmetra.core.common.adapter.EmptyItemState
import com.pelmetra.core.common.listener.OnAchievementListener
import com.pelmetra.core.common.ui.bean.AchievementBean
import com.pelmetra.core.common.ui.bean.RewardList
import com.pelmetra.core.databinding.SlActivityAchievementBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.util.SLLogger

import xuwu.solo.play.Play.PlayAchRequest
import xuwu.solo.play.Play.PlayAchResponse
import xuwu.solo.play.Play.PlayReceiveRequest

/**
 * 成就界面
 */
class MineAchievementActivity : SLSimpleActivity<SlActivityAchievementBinding>(),
    OnRefreshListener,
    OnLoadMoreListener, OnAchievementListener {
    /**
     * Created on first access, which happens in initView when it is attached to the RecyclerView;
     * the same instance later receives every new set of rows from onRefresh.
     */
    private val achievementAdapter by lazy { BaseItemAdapter() }

    /**
     * Returns the id of the title bar view in this screen's layout, for the base activity to look
     * up.
     */
    override fun titleBarID(): Int {
        return com.pelmetra.core.R.id.sl_titlebar_r
    }

    /**
     * Wires the refresh layout to this activity as both refresh and load-more listener, then turns
     * load-more off, so only pull-to-refresh ever triggers onRefresh.
     */
    override fun initView() {
        binding.slRefresh.slRefreshlayout.setOnRefreshListener(this)
        binding.slRefresh.slRefreshlayout.setOnLoadMoreListener(this)
        // Load-more is disabled because all rows arrive in one response and onLoadMore does
        // nothing.
        binding.slRefresh.slRefreshlayout.setEnableLoadMore(false)
        // The same colour resource is passed three times, so the refresh header spinner shows one
        // colour.
        binding.slRefresh.slRefreshheader.setColorSchemeResources(
            com.pelmetra.core.R.color.color_272729,
            com.pelmetra.core.R.color.color_272729,
            com.pelmetra.core.R.color.color_272729
        )
        val recyclerView = binding.slRefresh.slRefreshrv
        recyclerView.adapter = achievementAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // AchievementBean items are drawn by AchievementListManager; the activity is passed twice,
        // and since it implements OnAchievementListener, button clicks on a row can come back to
        // clickItemView.
        achievementAdapter.register(AchievementBean::class.java, AchievementListManager(this,this))
        // Hooks EmptyItemState to the list through the adapter's state-view helper, so the list
        // has a state view to show in place of rows.
        achievementAdapter.showStateViewHelper(
            binding.slRefresh.slRefreshrv,
            EmptyItemState()
        )
    }

    /**
     * Starts the first load by triggering the refresh layout; this relies on the refresh listener
     * already set in initView, which then calls onRefresh.
     */
    override fun initData() {
        binding.slRefresh.slRefreshlayout.autoRefresh()
    }

    /**
     * Sends an empty PlayAchRequest; the first lambda handles the reply bytes and the second
     * handles a failed request.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_PLAY_ACHIEVEMENT,
            PlayAchRequest.newBuilder().build().toByteArray(),
            {
                // The reply is decoded from raw bytes into PlayAchResponse before anything else is
                // read from it.
                val playAchResponse = PlayAchResponse.parseFrom(it)
                val data = playAchResponse.data
                // Logs the response data as formatted JSON for debugging only; nothing below
                // depends on it.
                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(data).toString())
                // Everything that can throw on short or empty server lists sits inside this try.
                // That includes progressList or progressRecList with fewer than three entries and
                // an empty task list. When it throws, the previous rows stay and the refresh
                // header is closed as failed.
                try {
                    // Position 0, 1 and 2 hold the progress count for task 1, 2 and 3; each count
                    // is compared with the selected tier's num.
                    val progressList = data.progressList //陪伴任务进度
                    // Position 0, 1 and 2 hold, for task 1, 2 and 3, a tier id that is looked up
                    // among that task's tier ids to decide which tier the row shows.
                    val progressRecList = data.progressRecList //陪伴任务领取列表
                    // Filled in task order 1, 2, 3 at the end, so the row order on screen is
                    // fixed.
                    val questProgressList = ArrayList<AchievementBean>()
                    //任务1-----------
                    val task1List = data.playAch.task1List
                    // Tier ids in list order; indexOf below returns the first position whose id
                    // equals the received id.
                    val ids = task1List.map { it.id }
                    // Filled by exactly one of three branches: received id is the last tier,
                    // received id is an earlier tier, or received id is not found.
                    val achievementBean = AchievementBean()
                    // Example with tier ids [10, 11, 12]: received id 11 gives index 1, the next
                    // tier (id 12) is shown; received id 12 gives index 2, the last tier is shown;
                    // received id 7 is not found, so tier 10 is shown.
                    if (ids.contains(progressRecList[0])) {
                        //任务id有包含关系
                        val index = ids.indexOf(progressRecList[0])
                        // The last tier has no next tier, so the row shows that same tier rather
                        // than stepping forward.
                        if (index == task1List.size - 1) {
                            //任务完成 使用数据为最后一个
                            val questTask = task1List[index]
                            achievementBean.id = questTask.id
                            achievementBean.name =
                                "成功帮助" + questTask.num + "人完成第一陪伴关卡"
                            val progressStr =
                                progressList[0].toString()
                            achievementBean.progressStr =
                                "当前进度：" + progressStr + "/" + questTask.num
                            // In this branch questTask.id is the received id itself, so the row
                            // gets the completed label and the later conditions are not reached.
                            achievementBean.btnStr =
                                if (questTask.id == progressRecList[0]) {
                                    "已完成"
                                } else if (progressList[0] >= questTask.num) {
                                    "领取"
                                } else {
                                    "前往"
                                }
                            // Every row gets two reward entries, the first holding the tier's
                            // lvshuijing amount and the second its yuanbao amount, each with a
                            // fixed icon.
                            val greenCrystal = RewardList()
                            greenCrystal.new_num = questTask.lvshuijing.toString()
                            val goldCoin = RewardList()
                            goldCoin.new_num = questTask.yuanbao.toString()
                            greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                            goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                            // A new list is assigned so the reward entries come only from the tier
                            // just selected.
                            achievementBean.rewardLists = ArrayList()
                            achievementBean.rewardLists.add(greenCrystal)
                            achievementBean.rewardLists.add(goldCoin)
                            // A third reward entry is added only when the tier has a non-empty
                            // titleIcon; it shows that icon with the fixed permanent label instead
                            // of an amount.
                            if(questTask.titleIcon.isNotEmpty()){
                                val tieltBean = RewardList()
                                tieltBean.new_num = "永久"
                                tieltBean.image = questTask.titleIcon
                                achievementBean.rewardLists.add(tieltBean)
                            }
                        } else {
                            //任务没完成 使用数据为任务id+1的下一个
                            val questTask = task1List[index + 1]
                            achievementBean.id = questTask.id
                            achievementBean.name =
                                "成功帮助" + questTask.num + "人完成第一陪伴关卡"
                            val progressStr =
                                progressList[0].toString()
                            achievementBean.progressStr =
                                "当前进度：" + progressStr + "/" + questTask.num
                            // The button shows the claim label once the progress count reaches the
                            // tier's num, otherwise the go label; for example progress 25 against
                            // num 20 gives claim, progress 5 gives go.
                            achievementBean.btnStr = if (progressList[0] >= questTask.num) {
                                "领取"
                            } else {
                                "前往"
                            }
                            val greenCrystal = RewardList()
                            greenCrystal.new_num = questTask.lvshuijing.toString()
                            val goldCoin = RewardList()
                            goldCoin.new_num = questTask.yuanbao.toString()
                            greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                            goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                            achievementBean.rewardLists = ArrayList()
                            achievementBean.rewardLists.add(greenCrystal)
                            achievementBean.rewardLists.add(goldCoin)
                            if(questTask.titleIcon.isNotEmpty()){
                                val tieltBean = RewardList()
                                tieltBean.new_num = "永久"
                                tieltBean.image = questTask.titleIcon
                                achievementBean.rewardLists.add(tieltBean)
                            }
                        }
                    } else {
                        //任务id没有包含关系 使用第一个数据
                        val questTask = task1List[0]
                        // Covers both cases: nothing received yet, and a received id that is not
                        // among this task's tier ids. An empty task list throws here; the catch
                        // below takes it, so no rows are set and the refresh is closed as failed.
                        achievementBean.id = questTask.id
                        // The label text embeds the tier's num as the number of people to help.
                        achievementBean.name =
                            "成功帮助" + questTask.num + "人完成第一陪伴关卡"
                        val progressStr =
                            progressList[0].toString()
                        achievementBean.progressStr =
                            "当前进度：" + progressStr + "/" + questTask.num
                        // Progress is compared against the first tier's num here, so a user with
                        // enough progress can claim the first tier before any tier has been
                        // received.
                        achievementBean.btnStr = if (progressList[0] >= questTask.num) {
                            "领取"
                        } else {
                            "前往"
                        }
                        val greenCrystal = RewardList()
                        greenCrystal.new_num = questTask.lvshuijing.toString()
                        val goldCoin = RewardList()
                        goldCoin.new_num = questTask.yuanbao.toString()
                        greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                        goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                        achievementBean.rewardLists = ArrayList()
                        achievementBean.rewardLists.add(greenCrystal)
                        achievementBean.rewardLists.add(goldCoin)
                        if(questTask.titleIcon.isNotEmpty()){
                            val tieltBean = RewardList()
                            tieltBean.new_num = "永久"
                            tieltBean.image = questTask.titleIcon
                            achievementBean.rewardLists.add(tieltBean)
                        }
                    }

                    //任务2-----------
                    val task2List = data.playAch.task2List
                    // Task 2 repeats the task 1 selection exactly, but reads position 1 of
                    // progressRecList and progressList and uses its own label text.
                    val ids2 = task2List.map { it.id }
                    val achievementBean2 = AchievementBean()
                    // Looks up the received id for task 2 among the task 2 tier ids only; ids from
                    // the other tasks never match here.
                    if (ids2.contains(progressRecList[1])) {
                        //任务id有包含关系
                        val index = ids2.indexOf(progressRecList[1])
                        // Last tier of task 2: the same tier is shown again and gets the completed
                        // label, as with task 1.
                        if (index == task2List.size - 1) {
                            //任务完成 使用数据为最后一个
                            val questTask = task2List[index]
                            achievementBean2.id = questTask.id
                            achievementBean2.name =
                                "成功帮助" + questTask.num + "人完成第二关卡线路1所有任务"
                            val progressStr =
                                progressList[1].toString()
                            achievementBean2.progressStr =
                                "当前进度：" + progressStr + "/" + questTask.num
                            // Here questTask.id is the received id, so the completed label is
                            // chosen.
                            achievementBean2.btnStr =
                                if (questTask.id == progressRecList[1]) {
                                    "已完成"
                                } else if (progressList[1] >= questTask.num) {
                                    "领取"
                                } else {
                                    "前往"
                                }
                            val greenCrystal = RewardList()
                            greenCrystal.new_num = questTask.lvshuijing.toString()
                            val goldCoin = RewardList()
                            goldCoin.new_num = questTask.yuanbao.toString()
                            greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                            goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                            achievementBean2.rewardLists = ArrayList()
                            achievementBean2.rewardLists.add(greenCrystal)
                            achievementBean2.rewardLists.add(goldCoin)
                            if(questTask.titleIcon.isNotEmpty()){
                                val tieltBean = RewardList()
                                tieltBean.new_num = "永久"
                                tieltBean.image = questTask.titleIcon
                                achievementBean2.rewardLists.add(tieltBean)
                            }
                        } else {
                            //任务没完成 使用数据为任务id+1的下一个
                            val questTask = task2List[index + 1]
                            achievementBean2.id = questTask.id
                            achievementBean2.name =
                                "成功帮助" + questTask.num + "人完成第二关卡线路1所有任务"
                            val progressStr =
                                progressList[1].toString()
                            achievementBean2.progressStr =
                                "当前进度：" + progressStr + "/" + questTask.num
                            achievementBean2.btnStr = if (progressList[1] >= questTask.num) {
                                "领取"
                            } else {
                                "前往"
                            }
                            val greenCrystal = RewardList()
                            greenCrystal.new_num = questTask.lvshuijing.toString()
                            val goldCoin = RewardList()
                            goldCoin.new_num = questTask.yuanbao.toString()
                            greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                            goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                            achievementBean2.rewardLists = ArrayList()
                            achievementBean2.rewardLists.add(greenCrystal)
                            achievementBean2.rewardLists.add(goldCoin)
                            if(questTask.titleIcon.isNotEmpty()){
                                val tieltBean = RewardList()
                                tieltBean.new_num = "永久"
                                tieltBean.image = questTask.titleIcon
                                achievementBean2.rewardLists.add(tieltBean)
                            }
                        }
                    } else {
                        //任务id没有包含关系 使用第一个数据
                        val questTask = task2List[0]
                        achievementBean2.id = questTask.id
                        achievementBean2.name =
                            "成功帮助" + questTask.num + "人完成第二关卡线路1所有任务"
                        val progressStr =
                            progressList[1].toString()
                        achievementBean2.progressStr =
                            "当前进度：" + progressStr + "/" + questTask.num
                        // Claim when task 2 progress reaches the first tier's num, otherwise go.
                        achievementBean2.btnStr = if (progressList[1] >= questTask.num) {
                            "领取"
                        } else {
                            "前往"
                        }
                        val greenCrystal = RewardList()
                        greenCrystal.new_num = questTask.lvshuijing.toString()
                        val goldCoin = RewardList()
                        goldCoin.new_num = questTask.yuanbao.toString()
                        greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                        goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                        achievementBean2.rewardLists = ArrayList()
                        achievementBean2.rewardLists.add(greenCrystal)
                        achievementBean2.rewardLists.add(goldCoin)
                        if(questTask.titleIcon.isNotEmpty()){
                            val tieltBean = RewardList()
                            tieltBean.new_num = "永久"
                            tieltBean.image = questTask.titleIcon
                            achievementBean2.rewardLists.add(tieltBean)
                        }
                    }

                    //任务3-----------
                    val task3List = data.playAch.task3List
                    // Task 3 repeats the same selection with position 2 of progressRecList and
                    // progressList and its own label text.
                    val ids3 = task3List.map { it.id }
                    val achievementBean3 = AchievementBean()
                    // Looks up the received id for task 3 among the task 3 tier ids.
                    if (ids3.contains(progressRecList[2])) {
                        //任务id有包含关系
                        val index = ids3.indexOf(progressRecList[2])
                        // Last tier of task 3: the same tier is shown with the completed label.
                        if (index == task3List.size - 1) {
                            //任务完成 使用数据为最后一个
                            val questTask = task3List[index]
                            achievementBean3.id = questTask.id
                            achievementBean3.name =
                                "成功帮助" + questTask.num + "人完成所有陪伴关卡"
                            val progressStr =
                                progressList[2].toString()
                            achievementBean3.progressStr =
                                "当前进度：" + progressStr + "/" + questTask.num
                            achievementBean3.btnStr =
                                if (questTask.id == progressRecList[2]) {
                                    "已完成"
                                } else if (progressList[2] >= questTask.num) {
                                    "领取"
                                } else {
                                    "前往"
                                }
                            val greenCrystal = RewardList()
                            greenCrystal.new_num = questTask.lvshuijing.toString()
                            val goldCoin = RewardList()
                            goldCoin.new_num = questTask.yuanbao.toString()
                            greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                            goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                            achievementBean3.rewardLists = ArrayList()
                            achievementBean3.rewardLists.add(greenCrystal)
                            achievementBean3.rewardLists.add(goldCoin)
                            if(questTask.titleIcon.isNotEmpty()){
                                val tieltBean = RewardList()
                                tieltBean.new_num = "永久"
                                tieltBean.image = questTask.titleIcon
                                achievementBean3.rewardLists.add(tieltBean)
                            }
                        } else {
                            //任务没完成 使用数据为任务id+1的下一个
                            val questTask = task3List[index + 1]
                            achievementBean3.id = questTask.id
                            achievementBean3.name =
                                "成功帮助" + questTask.num + "人完成所有陪伴关卡"
                            val progressStr =
                                progressList[2].toString()
                            achievementBean3.progressStr =
                                "当前进度：" + progressStr + "/" + questTask.num
                            achievementBean3.btnStr = if (progressList[2] >= questTask.num) {
                                "领取"
                            } else {
                                "前往"
                            }
                            val greenCrystal = RewardList()
                            greenCrystal.new_num = questTask.lvshuijing.toString()
                            val goldCoin = RewardList()
                            goldCoin.new_num = questTask.yuanbao.toString()
                            greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                            goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                            achievementBean3.rewardLists = ArrayList()
                            achievementBean3.rewardLists.add(greenCrystal)
                            achievementBean3.rewardLists.add(goldCoin)
                            if(questTask.titleIcon.isNotEmpty()){
                                val tieltBean = RewardList()
                                tieltBean.new_num = "永久"
                                tieltBean.image = questTask.titleIcon
                                achievementBean3.rewardLists.add(tieltBean)
                            }
                        }
                    } else {
                        //任务id没有包含关系 使用第一个数据
                        val questTask = task3List[0]
                        achievementBean3.id = questTask.id
                        achievementBean3.name =
                            "成功帮助" + questTask.num + "人完成所有陪伴关卡"
                        val progressStr =
                            progressList[2].toString()
                        achievementBean3.progressStr =
                            "当前进度：" + progressStr + "/" + questTask.num
                        // Claim when task 3 progress reaches the first tier's num, otherwise go.
                        achievementBean3.btnStr = if (progressList[2] >= questTask.num) {
                            "领取"
                        } else {
                            "前往"
                        }
                        val greenCrystal = RewardList()
                        greenCrystal.new_num = questTask.lvshuijing.toString()
                        val goldCoin = RewardList()
                        goldCoin.new_num = questTask.yuanbao.toString()
                        greenCrystal.image = "http://cdn.example/gift/image/platform/green_crystal.png"
                        goldCoin.image = "http://cdn.example/config/money_icon/yuanbao.png"
                        achievementBean3.rewardLists = ArrayList()
                        achievementBean3.rewardLists.add(greenCrystal)
                        achievementBean3.rewardLists.add(goldCoin)
                        if(questTask.titleIcon.isNotEmpty()){
                            val tieltBean = RewardList()
                            tieltBean.new_num = "永久"
                            tieltBean.image = questTask.titleIcon
                            achievementBean3.rewardLists.add(tieltBean)
                        }
                    }

                    // Rows are added only after all three beans are built, so an exception in any
                    // task leaves no partial list.
                    questProgressList.add(achievementBean)
                    questProgressList.add(achievementBean2)
                    questProgressList.add(achievementBean3)
                    // Replaces the adapter's items with the three new rows, so earlier rows,
                    // including a just-claimed tier, are dropped.
                    achievementAdapter.setDataItems(questProgressList)
                    // On success the refresh header is closed after the new rows are set. An error
                    // in the success path, or any call of the failure callback, closes it as failed.
                    refreshLayout.finishRefresh()
                } catch (e: Exception) {
                    // 处理异常
                    e.printStackTrace()
                    // Closes the refresh header as failed after the stack trace is printed, so the
                    // spinner does not stay open on bad data.
                    refreshLayout.finishRefresh(false)
                }
            }, { _, errorMsg, _ ->
                refreshLayout.finishRefresh(false)
                // Shows the server or network error message; the rows from the previous load stay
                // in place.
                ExceptionHandle.toast(errorMsg)
            })
    }

    /**
     * Left empty; load-more is switched off in initView, so the refresh layout does not trigger
     * this.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * 成就列表item按钮点击回调
     */
    override fun clickItemView(userId: Int) {
        // Passes the value from the row's button click straight through as the id of the claim
        // request.
        receiveAchievement(userId)
    }

    /**
     * 领取成就
     */
    private fun receiveAchievement(userId: Int) {
        // Sends a PlayReceiveRequest whose id is the value from the clicked row; the list is not
        // changed locally.
        NetWorkManager.getInstance()
            .sentRequest(
                ApiUrl.USER_PLAY_RECEIVE_ACH, PlayReceiveRequest.newBuilder().apply {
                    id = userId
                }.build().toByteArray(),
                {
                    // On success a toast confirms the claim, and autoRefresh reloads the
                    // achievements, so the row moves to its next tier or shows completed.
                    ExceptionHandle.toast(getString(com.pelmetra.core.R.string.sl_receive_success))
                    // Reloading through autoRefresh goes through onRefresh again, so the rows are
                    // rebuilt from the server data rather than edited in place.
                    binding.slRefresh.slRefreshlayout.autoRefresh()
                }, { _, errorMsg, _ ->
                    ExceptionHandle.toast(errorMsg)
                }
            )
    }

    /**
     * Returns a fixed true; nothing on this screen changes it at runtime.
     */
    override fun statusBarDarkFont(): Boolean {
        return true
    }
}
