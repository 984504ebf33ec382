package com.pelmetra.core.util

import com.google.gson.Gson

/**
 * The game configuration handed to the game engine (onGetGameCfg) as JSON, and the language the
 * games are loaded in. SoloLive.initMGgame sets the switches after initSudMGCfg.
 */
object MGGameUtils {

    const val kLanguage = "zh-CN"

    class GameCfg {
        //自定义 UI 配置开关
        var customUISwitch = false

        //暂停游戏配置开关
        var pauseMGSwitch = false

        var ui = GameUi()

        val jsonString: String
            get() = Gson().toJson(this)
    }

    class GameUi {
        var ping = GameUiItem()
        var version = GameUiItem()
        var level = GameUiItem()
        var lobby_players = GameUiItem()
        var start_btn = GameUiItem()
    }

    class GameUiItem {
        var hide = false
    }

    private var kSudMGCfg = GameCfg()

    @JvmStatic
    fun initSudMGCfg() {
        kSudMGCfg = GameCfg()
    }

    @JvmStatic
    fun getkSudMGCfg(): GameCfg = kSudMGCfg
}
