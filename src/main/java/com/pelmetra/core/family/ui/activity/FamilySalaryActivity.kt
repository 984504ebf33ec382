/*
 * Shows the user's family salary for this week and last week. initData sends a detail request
 * keyed by the stored user ID and stores both week records in fields. It then fills two horizontal
 * reward lists and sets the labels and enabled state of two buttons. onClick reads those stored
 * records to choose between a toast, opening the daily task page, or sending a receive request
 * that reloads the details on success. Because onResume calls initData, the data is fetched again
 * each time the screen returns to the foreground.
 */
package com.pelmetra.core.family.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlActivityFamilysalaryBinding
import com.pelmetra.core.family.adapter.WeekRewardManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.neterror.ExceptionHandle
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType
import xuwu.solo.room.Family.FamilySalaryDetailRequest
import xuwu.solo.room.Family.FamilySalaryDetailResponse
import xuwu.solo.room.Family.FamilySalaryDetailResponseDataSalary
import xuwu.solo.room.Family.FamilySalaryReceiveRequest
import xuwu.solo.user.Task

class FamilySalaryActivity : SLSimpleActivity<SlActivityFamilysalaryBinding>(),
    View.OnClickListener {

    /**
     * Each week has its own adapter so the two lists hold separate items; initView maps
     * Task.RewardList items to a WeekRewardManager in both.
     */
    private val weekRewardAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    private val lastWeekRewardAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    private var roomID: Int? = 0

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_fs
    }

    override fun initView() {
        setViewClick(
            this,
            binding.slThisweekbtnFs,
            binding.slLastweekbtnFs,
        )
        // Null when the intent has no "bundle" extra; if the bundle exists but lacks "bundle_id",
        // getInt yields 0.
        roomID = intent.getBundleExtra("bundle")?.getInt("bundle_id")
        binding.slWeekrewardrvFs.adapter = weekRewardAdapter
        binding.slWeekrewardrvFs.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        binding.slLastweekrewardrvFs.adapter = lastWeekRewardAdapter
        binding.slLastweekrewardrvFs.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        // This registration must be in place before initData's success callback hands items to
        // setDataItems.
        weekRewardAdapter.register(Task.RewardList::class.java, WeekRewardManager())
        lastWeekRewardAdapter.register(Task.RewardList::class.java, WeekRewardManager())
    }

    override fun initData() {
        val request = FamilySalaryDetailRequest.newBuilder()
            .setUserId(SLPreference.fetchUserID()).build()

        // The success callback parses the raw bytes as a FamilySalaryDetailResponse; the failure
        // callback only toasts the error message.
        NetWorkManager.getInstance()
            .sentRequest(ApiUrl.ROOM_FAMILY_SALARY_DETAIL, request.toByteArray(), {
                val response = FamilySalaryDetailResponse.parseFrom(it)
                val responseData = response.data

                // Kept in fields so onClick can branch on the latest status and isReceive without
                // another request.
                weekData = responseData.weekSalary
                lastWeekData = responseData.lastWeekSalary

                SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(responseData).toString())

                // Any role other than leader, subgroup or elders, including unknown values, gets
                // the plain member label.
                val roleStr = when(responseData.role) {
                    FamilyRoleType.ROLE_LEADER -> getString(R.string.sl_family_leader)
                    FamilyRoleType.ROLE_SUBGROUP -> getString(R.string.sl_family_subgroup)
                    FamilyRoleType.ROLE_ELDERS -> getString(R.string.sl_family_elders)
                    else -> getString(R.string.sl_family_familymember)
                }

                binding.slMypositionFs.text = String.format(getString(R.string.sl_myposition), roleStr)

                // Each description ends with its own newline, so ["A", "B"] becomes "A\nB\n",
                // trailing newline included.
                val tempStringBuffer = StringBuffer()
                for (description in responseData.descList) {
                    tempStringBuffer.append("$description" + "\n")
                }

                binding.slReceivecondition.text = tempStringBuffer.toString()

                weekData?.let {
                    binding.slThisweekbtnFs.text = if (it.status) {
                        getString(R.string.sl_get_standard)
                    } else {
                        getString(R.string.sl_go_up_to_standard)
                    }
                    // A null reward list is replaced by an empty list before it reaches the
                    // adapter.
                    weekRewardAdapter.setDataItems(it.rewardList?: mutableListOf<Any>())
                }

                lastWeekData?.let {
                    lastWeekRewardAdapter.setDataItems(it.rewardList?: mutableListOf<Any>())
                    // Only status true with isReceive false gives the receive label at full alpha
                    // and clickable. Status true with isReceive true shows the received label,
                    // dimmed to 0.5 and not clickable. Status false keeps the receive label but is
                    // also dimmed and not clickable.
                    binding.slLastweekbtnFs.apply {
                        text = if (it.status) {
                            if (it.isReceive) {
                                getString(R.string.sl_had_received)
                            } else {
                                getString(R.string.sl_received)
                            }
                        } else {
                            getString(R.string.sl_received)
                        }
                        alpha = if (it.status && !it.isReceive) 1.0f else 0.5f
                        isClickable = it.status && !it.isReceive
                    }
                }

            }, { _, errorMsg, _ ->
                ExceptionHandle.toast(errorMsg)
            })
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // Falls back to an empty URL when the system config or its salary explanation URL is null.
        SoloLive.getInstance().launcherWebViewActivity(this, SLConstant.sysConfigData?.salaryExplainUrl?: "", "工资说明")
    }

    private var weekData : FamilySalaryDetailResponseDataSalary? = null

    private var lastWeekData : FamilySalaryDetailResponseDataSalary? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_thisweekbtn_fs -> {
                // Until the first response arrives weekData is null, so this check is false and
                // the tap opens the daily task page.
                if (weekData?.status == true) {
                    toast(this, getString(R.string.sl_receive_nextweek))
                }else {
                    LauncherHelper.startActivity(this, DailyTaskPageActivity::class.java)
                }
            }
            R.id.sl_lastweekbtn_fs -> {
                // Repeats the status and isReceive test used for the button state. On success the
                // response body is ignored and initData reloads, which turns the button into its
                // received, dimmed state.
                if (lastWeekData?.status == true) {
                    if (!lastWeekData?.isReceive!!) {
                        val request = FamilySalaryReceiveRequest.newBuilder()
                            .setUserId(SLPreference.fetchUserID()).build()

                        NetWorkManager.getInstance()
                            .sentRequest(ApiUrl.ROOM_FAMILY_SALARY_RECEIVE, request.toByteArray(), { _->
                                initData()
                            }, { _, errorMsg, _ ->
                                ExceptionHandle.toast(errorMsg)
                            })
                    }
                }
            }
        }
    }
}
