/*
 * Keeps app settings, login values, device identifiers and one-time guide flags under fixed string
 * keys, through local variables delegated to Preference or PreferenceStrong. Each save method and
 * its fetch partner build their own delegate on the same key, assign or read it, and drop it, so
 * this object holds no state between calls. A pair only matches when both sides use the same key
 * string and the same delegate class, and the default given is what a read falls back to. The
 * visitor counter is the one method that reads its own key before writing it.
 */
package com.pelmetra.core.common

import com.pelmetra.core.base.Preference
import com.pelmetra.core.base.PreferenceStrong
import com.pelmetra.core.common.bean.CornucopiaRedPointEntity
import com.pelmetra.core.im.entity.FriendsTagUnreadEntity
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.music.MusicPlayOrder

object SLPreference {

    fun clearAllPreference() {
        try {
            // Any exception from clearing is caught and its text is thrown away, so the caller
            // gets no signal either way. Only the Preference side is cleared by this call;
            // PreferenceStrong is not called here.
            Preference.clearPreference()
        }catch (e:Exception){
            e.toString()
        }
    }
    /**
     * 保存SDKAppID
     */
    fun savekkSDKAppID(appID: String) {
        // A new delegate is made on every call, so the value lives only in whatever store
        // Preference writes to, never in a field of this object.
        var appIDSP by Preference("sp_sdkappid", "")
        appIDSP = appID
    }

    fun fetchKKSDKAppID(): String {
        // Same key and delegate class as the save method above, so this reads back what it wrote;
        // the fallback is an empty string.
        var appIDSP by Preference("sp_sdkappid", "")
        return appIDSP
    }

    /**
     * 保存token
     */
    fun savekkToken(token: String) {
        var tokenSP by Preference("sp_kktoken", "")
        tokenSP = token
    }

    fun fetchKKToken(): String {
        var tokenSP by Preference("sp_kktoken", "")
        return tokenSP
    }

    /**
     * 保存UserID
     */
    fun saveUserID(userID: Int) {
        // saveUserID and fetchUserID (further down) share the "sp_userid" key on Preference, with
        // 0 as the fallback.
        var userIDSP by Preference("sp_userid", 0)
        userIDSP = userID
    }

    /**
     *保存活动点击时间戳
     */
    fun saveActiveLastTime(time: Long) {
        // This pair uses PreferenceStrong, not Preference, so clearAllPreference does not call
        // into it directly. Moving one side to the other delegate class would split the pair.
        var lastTime by PreferenceStrong("sp_active_click_last_time", 0L)
        lastTime = time
    }

    fun fetchActiveLastTime(): Long {
        var lastTime by PreferenceStrong("sp_active_click_last_time", 0L)
        return lastTime
    }

    /**
     * 保存房间引导蒙层
     */
    fun saveRoomGuidance() {
        var roomGuidance by PreferenceStrong("sp_show_chat_room_guidance_tag", false)
        // Only true is ever written, so once set the guide flag stays true unless something
        // outside these methods removes the key.
        roomGuidance = true
    }

    fun fetchRoomGuidance():Boolean {
        var roomGuidance by PreferenceStrong("sp_show_chat_room_guidance_tag", false)
        return roomGuidance
    }

    fun saveAuthority(isOpen:Boolean) {
        // The save side's default of false never matters, because a write does not read it. The
        // fetch side below falls back to true, so with nothing stored fetchAuthority reports true.
        var athority by PreferenceStrong("sp_athority", false)
        athority= isOpen
    }

    fun fetchAuthority():Boolean {
        var athority by PreferenceStrong("sp_athority", true)
        return athority
    }

    /**
     * 保存房间宝箱引导1
     */
    fun saveBoxFirstGuidance1() {
        // Ten numbered guide keys, tag1 to tag10, each have their own save/fetch pair. Setting one
        // leaves the others at their false fallback.
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag1", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance1():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag1", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance2() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag2", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance2():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag2", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance3() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag3", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance3():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag3", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance4() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag4", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance4():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag4", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance5() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag5", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance5():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag5", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance6() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag6", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance6():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag6", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance7() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag7", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance7():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag7", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance8() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag8", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance8():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag8", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance9() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag9", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance9():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag9", false)
        return boxGuidance
    }

    fun saveBoxFirstGuidance10() {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag10", false)
        boxGuidance = true
    }

    fun fetchBoxFirstGuidance10():Boolean {
        var boxGuidance by PreferenceStrong("sp_show_box_guidance_tag10", false)
        return boxGuidance
    }

    /**
     * 保存房间宝箱组合引导
     */
    fun saveBoxComposeFirstGuidance1() {
        // The compose guides and the "other" guides below follow the same pattern: three keys
        // each, written only as true and read with a false fallback.
        var boxComposeGuidance by PreferenceStrong("sp_show_box_compose_guidance_tag1", false)
        boxComposeGuidance = true
    }

    fun fetchBoxComposeFirstGuidance1():Boolean {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_compose_guidance_tag1", false)
        return boxComposeGuidance
    }

    fun saveBoxComposeFirstGuidance2() {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_compose_guidance_tag2", false)
        boxComposeGuidance = true
    }

    fun fetchBoxComposeFirstGuidance2():Boolean {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_compose_guidance_tag2", false)
        return boxComposeGuidance
    }

    fun saveBoxComposeFirstGuidance3() {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_compose_guidance_tag3", false)
        boxComposeGuidance = true
    }

    fun fetchBoxComposeFirstGuidance3():Boolean {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_compose_guidance_tag3", false)
        return boxComposeGuidance
    }

    fun saveBoxOtherGuidance1() {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_other_guidance_tag1", false)
        boxComposeGuidance = true
    }

    fun fetchBoxOtherGuidance1():Boolean {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_other_guidance_tag1", false)
        return boxComposeGuidance
    }


    fun saveBoxOtherGuidance2() {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_other_guidance_tag2", false)
        boxComposeGuidance = true
    }

    fun fetchBoxOtherGuidance2():Boolean {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_other_guidance_tag2", false)
        return boxComposeGuidance
    }

    fun saveBoxOtherGuidance3() {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_other_guidance_tag3", false)
        boxComposeGuidance = true
    }

    fun fetchBoxOtherGuidance3():Boolean {
        var boxComposeGuidance by PreferenceStrong("sp_show_box_other_guidance_tag3", false)
        return boxComposeGuidance
    }

    /**
     * 保存好感警告次数
     */
    fun saveNoPraiseTimes(times:Int) {
        // The count is stored exactly as passed; any increment or reset is up to the caller.
        var timesSP by PreferenceStrong("sp_nopraise_times", 0)
        timesSP = times
    }

    fun fetchNoPraiseTimes():Int {
        var times by PreferenceStrong("sp_nopraise_times", 0)
        return times
    }

    /**
     * 保存好感警告是否点赞
     */
    fun savePraise(ispraise:Boolean) {
        // The praise flag shares PreferenceStrong with the count above, while the warning date
        // below is kept through Preference. So clearAllPreference calls into the date's class and
        // not the other two.
        var ispraiseSP by PreferenceStrong("sp_ispraise", false)
        ispraiseSP= ispraise
    }

    fun fetchIsPraise():Boolean {
        var ispraise by PreferenceStrong("sp_ispraise", false)
        return ispraise
    }

    /**
     * 保存好感警告日期
     */
    fun saveNoPraiseDate(date:Long) {
        // The date is stored as a raw Long with 0 as the fallback, so a stored 0 cannot be told
        // apart from one that was never saved.
        var dateSP by Preference("sp_nopraise_date", 0L)
        dateSP= date
    }

    fun fetchNoPraiseDate():Long {
        var date by Preference("sp_nopraise_date", 0L)
        return date
    }

    /**
     * 获取UserID
     */
    fun fetchUserID(): Int {
        var userIDSP by Preference("sp_userid", 0)
        return userIDSP
    }

    /**
     * 保存青少年模式开关
     * */
    fun saveTeenagersModel(open: Boolean) {
        var teenagersSP by Preference("sp_teenagers", false)
        teenagersSP = open
    }

    fun fetchTeenagersModel(): Boolean {
        var teenagersSP by Preference("sp_teenagers", false)
        return teenagersSP
    }

    /**
     * 保存音乐播放顺序
     * */
    fun savePlayOrder(order: MusicPlayOrder) {
        // Only the enum's name string is stored. fetchPlayOrder hands back that String, so
        // renaming a MusicPlayOrder constant would leave older stored names matching no constant.
        var orderSP by Preference("sp_playorder", MusicPlayOrder.PLAYSEQUENCE.name)
        orderSP = order.name
    }

    fun fetchPlayOrder(): String {
        // With nothing stored, this returns PLAYSEQUENCE's name.
        var orderSP by Preference("sp_playorder", MusicPlayOrder.PLAYSEQUENCE.name)
        return orderSP
    }

    /**
     * 保存RC token
     * */
    fun saveRCToken(token: String) {
        var tokenSP by Preference("sp_rctoken", "")
        tokenSP = token
    }

    fun fetchRCToken(): String {
        var tokenSP by Preference("sp_rctoken", "")
        return tokenSP
    }

    /**
     * 货币兑换提醒
     */
    fun saveCurrencyExchangePrompt(isAllow: Boolean) {
        var isAllowSP by Preference("sp_currencyexchangeprompt", false)
        isAllowSP = isAllow
    }

    fun fetchCurrencyExchangePrompt(): Boolean {
        var isAllowSP by Preference("sp_currencyexchangeprompt", false)
        return isAllowSP
    }

    /**
     * 保存粉丝帮助
     */
    fun saveFansHelpUrl(fansHelpUrl: String) {
        var fansHelpUrlSP by Preference("sp_fansHelpUrl", "")
        fansHelpUrlSP= fansHelpUrl
    }

    fun fetchFansHelpUrl(): String {
        var fansHelpUrlSP by Preference("sp_fansHelpUrl", "")
        return fansHelpUrlSP
    }

    /**
     * 是否重新打开
     */
    fun saveIsReopen(isReopen: Boolean) {
        var isReopenSP by Preference("sp_isReopen", false)
        isReopenSP= isReopen
    }

    fun isReopen(): Boolean {
        // The fallback is true here but false on the save side. Before the first save, isReopen
        // returns true.
        var isReopenSP by Preference("sp_isReopen", true)
        return isReopenSP
    }

    /**
     * 是否加入家族
     */
    fun saveFamilyID(familyID: Int) {
        // Only the id is kept. hsaFamily treats any non-zero id as membership, so saving 0 clears
        // it.
        var familyIDSP by Preference("sp_familyid", 0)
        familyIDSP= familyID
    }

    fun hsaFamily(): Boolean {
        var familyIDSP by Preference("sp_familyid", 0)
        // For example, a stored 0 gives false and a stored 15 gives true. Negative ids also count
        // as membership.
        return familyIDSP!=0
    }

    /**
     * 保存cash提示音开关
     */
    fun saveSoundNotifyCash(isOpen:Boolean) {
        var isOpenSP by Preference("sp_soundnotify_cash", false)
        isOpenSP= isOpen
    }

    fun soundNotifyCashIsOpen(): Boolean {
        // The cash sound falls back to true when nothing is stored, while its save side declares
        // false. The common sound below has the same split.
        var isOpenSP by Preference("sp_soundnotify_cash", true)
        return isOpenSP
    }

    /**
     * 保存common提示音开关
     */
    fun saveSoundNotifyCommon(isOpen:Boolean) {
        var isOpenSP by Preference("sp_soundnotify_common", false)
        isOpenSP= isOpen
    }

    fun soundNotifyCommonIsOpen(): Boolean {
        var isOpenSP by Preference("sp_soundnotify_common", true)
        return isOpenSP
    }

    /**
     * 是否插入了Guagua服务
     */
    fun saveIsInserGuaguaService(isInsert:Boolean) {
        var isInsertSP by Preference("sp_isinsertguaguaservice", false)
        isInsertSP= isInsert
    }

    fun isInserGuaguaService(): Boolean {
        // Both sides use false here, so with nothing stored the service counts as not inserted.
        var isInsertSP by Preference("sp_isinsertguaguaservice", false)
        return isInsertSP
    }

    /**
     * 保存OAID
     */
    fun saveOaid(oaid:String) {
        // OAID, AAID, VAID and IMEI each have their own key with an empty-string fallback. An
        // empty result means either never saved or saved as empty.
        var oaidSP by Preference("sp_oaid", "")
        oaidSP= oaid
    }

    fun fetchOaid(): String {
        var oaidSP by Preference("sp_oaid", "")
        return oaidSP
    }

    fun saveAaid(aaid:String) {
        var aaidSP by Preference("sp_aaid", "")
        aaidSP= aaid
    }

    fun fetchAaid(): String {
        var aaidSP by Preference("sp_aaid", "")
        return aaidSP
    }

    fun saveVaid(vaid:String) {
        var vaidSP by Preference("sp_vaid", "")
        vaidSP= vaid
    }

    fun fetchVaid(): String {
        var vaidSP by Preference("sp_vaid", "")
        return vaidSP
    }

    fun saveIMEI(imei:String) {
        var imeiSP by Preference("sp_imei", "")
        imeiSP= imei
    }

    fun fetchIMEI(): String {
        var imeiSP by Preference("sp_imei", "")
        return imeiSP
    }

    /**
     * 是否显示授权定位提示
     */
    fun saveShowAuthorizedLocation(isShow:Boolean) {
        var isShowSP by Preference("sp_showauthorizedlocation", false)
        isShowSP= isShow
    }

    fun isShowAuthorizedLocation(): Boolean {
        var isShowSP by Preference("sp_showauthorizedlocation", false)
        return isShowSP
    }

    /**
     * 好友关注红点
     */
    fun saveFriendUnread(entity: FriendsTagUnreadEntity) {
        // The fallback is an entity built from three zeros. Save and fetch build equal defaults,
        // so the pair stays consistent.
        var entitySP by Preference("sp_friendunread", FriendsTagUnreadEntity(0,0,0))
        entitySP= entity
    }

    fun fetchFriendUnread(): FriendsTagUnreadEntity {
        var entitySP by Preference("sp_friendunread", FriendsTagUnreadEntity(0,0,0))
        return entitySP
    }

    /**
     * 保存聚宝盆红点
     */
    fun saveCornucopiaUnRead(entity: CornucopiaRedPointEntity) {
        // The fallback has all five flags false. As with the friend entity, the default is rebuilt
        // on every call.
        var entitySP by Preference("sp_cornucopia_red_point", CornucopiaRedPointEntity(false,false,false,false,false))
        entitySP= entity
    }

    fun fetchCornucopiaUnRead(): CornucopiaRedPointEntity {
        var entitySP by Preference("sp_cornucopia_red_point", CornucopiaRedPointEntity(false,false,false,false,false))
        return entitySP
    }

    /**
     * 保存访客未读数：非0时在原值上加1，为0时清零
     */
    fun saveVisitorUnReadNum(visitor:Int) {
        var visitorSP by Preference("sp_visitorunread", 0)
        // The visitor argument works only as a signal. Zero stores 0; any other value is ignored,
        // and the stored count plus one is written instead. For example, with 4 stored, passing 7
        // stores 5, and passing 0 stores 0. fetchVisitorUnRead builds its own delegate on the same
        // key, so it reads the old value before this assignment happens.
        visitorSP= if (visitor==0){visitor}else{fetchVisitorUnRead()+1}
        // This read happens after the assignment, so in the example above it logs 5.
        SLLogger.kklog("fetchVisitorUnRead:${fetchVisitorUnRead()}")
    }

    fun fetchVisitorUnRead(): Int {
        // With nothing stored this returns 0, so the first non-zero save stores 1.
        var visitorSP by Preference("sp_visitorunread", 0)
        return visitorSP
    }

}
