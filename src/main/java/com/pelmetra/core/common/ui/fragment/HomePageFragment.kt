package com.pelmetra.core.common.ui.fragment

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleFragment
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.activity.SearchPageActivity
import com.pelmetra.core.databinding.SlFragmentHomepageBinding
import com.pelmetra.core.gift.adapter.BaseFragmentPagerAdapter
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.widget.svga.SvgaPlaer
import xuwu.solo.system.ConfigBanner

/**
 * 首页
 */
class HomePageFragment : SLSimpleFragment<SlFragmentHomepageBinding>(), View.OnClickListener {
    /**
     * Order must match the fragments list: index 0 is the main page, index 1 the find page, and
     * tab views look up titles by position.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.sl_guagau),
            getString(R.string.sl_find)
        )
    }
    private var activeList = ArrayList<ConfigBanner.BannerResponseDataList>()
    private val fragments: ArrayList<Fragment> by lazy { ArrayList() }

    override fun initView() {
        activity?.setViewClick(
            this,
            binding.slHomesearchbtnHp,
            binding.slHomeroombtnHp,
            binding.slHomerankbtnHp,
            binding.slHomeactiveBg,
            binding.slActiveImg
        )
        val adapter = BaseFragmentPagerAdapter(childFragmentManager)
        binding.slVpHp.adapter = adapter
        binding.slHometablayoutHp.setupWithViewPager(binding.slVpHp)
        if (fragments.isEmpty()) {
            fragments.add(MainPageFragment())
            fragments.add(FindPageFragment())
        }
        adapter.upFragments(fragments, titles)
        // Runs after upFragments, so the tabs for both pages already exist and each can get its
        // custom view.
        for (i in 0 until binding.slHometablayoutHp.tabCount) {
            val tab = binding.slHometablayoutHp.getTabAt(i)
            tab?.customView = generateTabView(i)
        }
        binding.slHometablayoutHp.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                p0?.let {
                    updateTabView(p0, false)
                }
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.let {
                    binding.slVpHp.currentItem = p0.position
                    updateTabView(p0, true)
                    // Position 1 is the find page, so this event fires only when that tab is
                    // chosen.
                    if (p0.position == 1) {
                        MobclickAgent.onEvent(mContext, "home_found")
                    }
                }
            }
        })
        // Tab 0 is selected before the listener above is attached, so onTabSelected never styles
        // it. This applies the selected look after 500 ms, and any exception is ignored.
        binding.slHometablayoutHp.postDelayed(Runnable {
            try {
                val tab = binding.slHometablayoutHp.getTabAt(0)
                tab?.let {
                    updateTabView(tab, true)
                }
            } catch (e: Exception) {
            }
        }, 500)
        val svgaImageView = binding.slActiveImg
        SvgaPlaer.getInstance(mContext).loadFromAssets("sl_home_active.svga", svgaImageView)
    }

    private fun generateTabView(currentPosition: Int): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.sl_widget_tabitem, null)
        var textView = view.findViewById<TextView>(R.id.sl_tab_item_textView)
        textView.text = titles[currentPosition]
        textView.textSize = 16f
        textView.typeface = Typeface.DEFAULT
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8986AA))
        return view
    }

    /**
     * Posts an empty body. Parse errors and the failure callback are ignored, and a response with
     * an empty list leaves activeList and the views as they were.
     */
    private fun getActiveInfo() {
        NetWorkManager.getInstance().sentRequest(ApiUrl.CONFIGBANNER, ByteArray(0), { inputStream ->
            if (isDetached) return@sentRequest
            try {
                val connectorResponse = ConfigBanner.BannerResponse.parseFrom(inputStream)
                val data = connectorResponse.data
                SLLogger.kklog("banner:" + NetWorkManager.getInstance().jsonFormat(data))
                if (!data.listList.isEmpty()) {
                    // Replaced only when the list is non-empty. The click handler opens the first
                    // entry.
                    activeList = data.listList.asArrayList()
                    binding.slActivetitleTv.text = data.listList[0].name
                    binding.slActivetitleTv.setMarqueeEnable(true)
                    // The red point shows when any entry has redSwitch 1 and the activity centre
                    // was not opened today.
                    var isRedPoint = false
                    for (bean in data.listList) {
                        if (bean.redSwitch == 1) {
                            isRedPoint = true
                            break
                        }
                    }
                    //是否点击过活动中心
                    val hadCLick = CalendarUtil.isToady(SLPreference.fetchActiveLastTime())
                    if (isRedPoint && !hadCLick) {
                        binding.slUnreadPoint.visibility = View.VISIBLE
                    } else {
                        binding.slUnreadPoint.visibility = View.GONE
                    }
                }
            } catch (exception: Exception) {
            }
        }, { _, _, _ ->

        })
    }

    /**
     * Acts only when the tab's custom view is itself a TextView. Selected is 20sp in color_272729,
     * unselected is 16sp in color_8986AA with the default typeface.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null && customView is TextView) {
            if (isSelect) {
                customView.textSize = 20f
                customView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_272729
                    )
                )
            } else {
                customView.textSize = 16f
                customView.typeface = Typeface.DEFAULT
                customView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_8986AA
                    )
                )
            }
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on every resume, so the title and red point follow the latest stored click
        // time.
        getActiveInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_homesearchbtn_hp -> {
                //搜索
                MobclickAgent.onEvent(mContext, "home_search")
                LauncherHelper.startActivity(mContext, SearchPageActivity::class.java)
            }
            R.id.sl_homeroombtn_hp -> {
                //开播
                val eventHandler = SoloLive.getInstance().soloEventHandler
                eventHandler?.doOpenRoom()
            }
            R.id.sl_homerankbtn_hp -> {
                //榜单
            }
            R.id.sl_active_img, R.id.sl_homeactive_bg -> { //进活动
                val params = java.util.HashMap<String, Any>()
                params["type"] = "首页-活动入口"
                MobclickAgent.onEventObject(mContext, "home_activity", params)
                // With no banner loaded, the click is only logged. Otherwise the first entry's url
                // is handled.
                if (activeList.size > 0) {
                    val bean = activeList[0]
                    SoloLive.getInstance().dealwithBannerAction(mContext, bean.url, childFragmentManager, 1)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes permission results on to every child page, after the fragment's own handling.
        childFragmentManager?.fragments?.forEach {
            it?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
