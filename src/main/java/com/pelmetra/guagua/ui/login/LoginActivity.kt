/*
 * Runs the phone login screen: it collects a phone number plus either a password or a six-digit
 * SMS code, or starts a WeChat authorization, and turns each into a protobuf login request.
 * ShareTrace install and wake-up callbacks write invite codes into the shared
 * Constants.inviteCode, and initView copies that value into the invite field, which captcha and
 * WeChat logins then read. Phone logins go through the presenter, which reports back through
 * getCaptchaResult, getCaptchaerror and getLoginResult. WeChat login calls the network layer
 * directly and reuses getLoginResult, which stores the tokens, connects to the IM service and only
 * then opens the next screen.
 */
package com.pelmetra.guagua.ui.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.content.Intent

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener
import cn.net.shoot.sharetracesdk.ShareTraceWakeUpListener

import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.im.manager.RongYunManager
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.KeyboardUtil
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.setViewClick
import com.pelmetra.guagua.R
import com.pelmetra.guagua.callback.CompleteListener
import com.pelmetra.guagua.constants.Constants
import com.pelmetra.guagua.contract.LoginContract
import com.pelmetra.guagua.databinding.CommonActivityLoginBinding
import com.pelmetra.guagua.presenter.LoginPresenter
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.my.WebViewActivity
import com.pelmetra.guagua.util.ShareUtiil
import com.pelmetra.guagua.util.system.Utli
import com.pelmetra.guagua.widget.EditTextLengthFilter
import com.pelmetra.lib_common.base.BaseActivity
import com.pelmetra.lib_common.base.BaseResponse
import com.pelmetra.lib_common.bean.Login
import com.pelmetra.lib_common.utils.ComUtil
import com.pelmetra.lib_common.utils.LogUtils
import com.pelmetra.lib_common.utils.PreferenceTool
import com.pelmetra.lib_common.utils.ToastUtil

import java.io.InputStream

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.CommonEnum
import xuwu.solo.user.Third
import xuwu.solo.user.User

/**
 * Acts as its own MVP view: createView returns this, so the presenter built in createPresenter
 * delivers its results straight to the override methods below.
 */
class LoginActivity : BaseActivity<CommonActivityLoginBinding, LoginContract.View, LoginContract.Presenter>(), LoginContract.View {
    /**
     * Mirrors the agreement checkbox; the phone and WeChat login branches in onClick both stop
     * with a toast while it is false.
     */
    private var isAgree = false
    /**
     * When tv_login is pressed, true selects password login and false selects captcha login; it is
     * set by the two tab buttons and by onActivityResult.
     */
    var istab = false
    private var req: SendAuth.Req? = null
    /**
     * True while the password field shows masked text; the eye button flips it after swapping the
     * transformation.
     */
    private var isHidden: Boolean = true
    /**
     * Kept in a field so that initView and onNewIntent hand the same listener to ShareTrace.
     */
    private val wakeUpListener: ShareTraceWakeUpListener = object : ShareTraceWakeUpListener {
        override fun onWakeUp(appData: AppData?) {
            if (appData?.paramsData != null) { //paramsData 为 key=value 形式，取其值作为邀请码
                val pasams: String? = appData.paramsData
                // split keeps every piece, so "code=AB12" gives ["code", "AB12"] and stores
                // "AB12"; "a=b=c" stores only "b"; a value with no '=' yields one piece and leaves
                // the code unchanged.
                val ss: List<String> = pasams!!.split("=")
                if (ss.size > 1) {
                    Constants.inviteCode = ss[1]
                }
            }
            Log.e("sharetrace", "appData=" + appData?.paramsData);
        }
    }

    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter(this)
    }

    override fun createView(): LoginContract.View {
        return this
    }

    override fun getTitleBarId(): Int {
        return 0
    }

    /**
     * A wake-up link that reaches an instance that is already running arrives here instead of
     * through initView, so the trace is read again from the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ShareTrace.getWakeUpTrace(intent, wakeUpListener)
    }

    override fun initView() {
        // Both traces only write Constants.inviteCode; the invite field further down is filled
        // from whatever that global holds when this method reaches it.
        ShareTrace.getWakeUpTrace(intent, wakeUpListener)
        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onInstall(appData: AppData) {  //获取渠道安装数据
                if (appData.paramsData != null) { //paramsData 为 key=value 形式，取其值作为邀请码
                    val pasams: String? = appData.paramsData
                    val ss: List<String> = pasams!!.split("=")
                    if (ss.size > 1) {
                        Constants.inviteCode = ss[1]
                    }
                }
                Log.i("sharetrace", "appData=" + appData);
            }

            override fun onError(code: Int, message: String) { //拉取数据异常时，错误码code和错误内容
                Log.e("sharetrace", "Get install trace info error. code=" + code + ",msg=" + message);
            }
        })

        binding?.let { binding ->
            setEditTextHintSize(binding.loginEtId, "请输入手机号码", 14)
            setEditTextHintSize(binding.loginEtVerifycode, "请输入验证码", 14)
            setEditTextHintSize(binding.loginEtPwdcode, "请输入密码", 14)
            setEditTextHintSize(binding.invitecodeEdt, "请输入邀请码（选填）", 14)

            ComUtil.changeStatusBarTextColor(this, true)
            // Restores the state that the checkbox listener in initListener saved under
            // "sp_agreelogin", so a user who agreed once starts with the box ticked.
            isAgree = PreferenceTool.getBoolean("sp_agreelogin", false)
            binding.cbAgreement.isChecked = isAgree
            //同意协议的html页面
            val userAgreement = SpannableString("《用户协议》")
            userAgreement.setSpan(object : ClickableSpan() {
                // Draws the link in a fixed dark colour without the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#272729")
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    WebViewActivity.gotoWebView(getActivity(), "用户协议", "user_agreement.html", 0)
                }
            }, 0, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val privacyAgreement = SpannableString("《隐私协议》")
            privacyAgreement.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#272729")
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    WebViewActivity.gotoWebView(getActivity(), "隐私协议", "privacy_agreement.html", 0)
                }
            }, 0, privacyAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.loginTvExplain.apply {
                text = "同意"
                append(userAgreement)
                append("和")
                append(privacyAgreement)
                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpans, so neither agreement page could be opened.
                movementMethod = LinkMovementMethod.getInstance()
            }

            //有邀请码填入邀请码
            val inviteCodeDStr = binding.invitecodeEdt
            // Prefills a code supplied by a trace; the user can still edit or clear it before a
            // captcha or WeChat login reads the field.
            if (isNotEmptyOrBlank(Constants.inviteCode)) {
                inviteCodeDStr.visibility = View.VISIBLE
                inviteCodeDStr.setText(Constants.inviteCode)
            } else {
                inviteCodeDStr.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Registers the views whose ids onClick handles; binding is asserted non-null throughout,
        // so this must run once the binding exists.
        setViewClick(
            this, this, binding!!.loginTvTimeNumber, binding!!.loginpwdbtn,
            binding!!.verifycodeloginbtn, binding!!.forgetpwdbtn, binding!!.tvLogin,
            binding!!.loginImVisble, binding!!.imgWxLogin
        )

        //限制密码输入框字符
        val filter = EditTextLengthFilter(18)
        // The filter is built with an 18 limit and its listener toasts when that is exceeded;
        // onClick separately requires at least 6 characters.
        filter.setOnLengthListener(object : EditTextLengthFilter.OnLengthListener {
            override fun onExceedLength() {
                ToastUtil.initToast(
                    getString(
                        R.string.string_hint_password_18
                    )
                )
            }
        })
        // Assigning a new array replaces any filters the field already had, such as one set in the
        // layout.
        binding!!.loginEtPwdcode.filters = arrayOf<InputFilter>(filter)
        // Each toggle is written and committed at once, so the choice survives the activity being
        // recreated.
        binding!!.cbAgreement.setOnCheckedChangeListener{_,b ->
            PreferenceTool.putBoolean("sp_agreelogin", b)
            PreferenceTool.commit()
            isAgree = b
            SLLogger.kklog("$isAgree")
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.e("istab:$istab")
    }

    override fun getLoginResult(data: User.LoginResponseData?) {
        // data is asserted non-null, so a null response throws here before anything is stored.
        val isNew = data!!.getIsNew()
        val user_id = data.getUserId()

        // Credentials go into both PreferenceTool and SLPreference, and initUserAgent is called
        // only after both stores hold the new id and tokens.
        PreferenceTool.putInt("user_id", data.getUserId())
        PreferenceTool.putString("kktoken", data.getKkToken())
        PreferenceTool.putString("rctoken", data.getRcToken())
        PreferenceTool.putBoolean("is_real", data.getIsReal())
        PreferenceTool.commit()
        Constants.redId = ""

        SLPreference.saveUserID(data.getUserId())
        SLPreference.savekkToken(data.getKkToken())
        SLPreference.saveRCToken(data.getRcToken())

        SLConstant.initUserAgent()

        //刷新我的信息
        SoloLive.getInstance().refreshUserInfo {  }

        // 登陆融云
        RongYunManager.getInstance().connect(user_id, data.getRcToken()) { _ ->
            SoloLive.getInstance().joinWorldChat()
            // Everything in this block runs only from the IM connect callback, so the spinner
            // stays up and no screen opens until the connection reports back; the callback's
            // argument is ignored.
            hideWait()
            userOnlineTips()
            // 跳个人信息页
            if (isNew) {
                // New users go to NewUserActivity with guid_id and the new_join payload serialized
                // as JSON, and this activity is not finished; returning users go to
                // MainPageActivity and this screen finishes.
                val intent = Intent(this, NewUserActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("user_id", data.getUserId())
                bundle.putInt("guid_id", data.getGuidId())
                bundle.putString("new_join", Gson().toJson(data.getNewJoin()))
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val intent = Intent(this, MainPageActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("user_id", data.getUserId())
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
        }

        LogUtils.json(NetWorkManager.getInstance().jsonFormat(data))
    }

    private fun userOnlineTips() {
        // Posts an empty body to USER_GO_ONLINE; both the success and the error callbacks are
        // empty, so the result never affects the login flow.
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.USER_GO_ONLINE, ByteArray(0),
            { data ->

            },
            { errorCode, errorMsg, serverErrorResponse ->

            }
        )
    }

    override fun getRegisterResult(data: BaseResponse<Login>) {
    }

    override fun getCaptchaResult(data: InputStream) {
        //获取验证码
        timer.start()
        // When the presenter reports that a code was sent, the countdown starts and the code field
        // becomes focusable and takes focus.
        binding!!.loginEtVerifycode.isFocusable = true
        binding!!.loginEtVerifycode.isFocusableInTouchMode = true
        binding!!.loginEtVerifycode.requestFocus()
    }

    override fun getCaptchaerror(errorCode: CodeOuterClass.Code.ErrorCode, message: String) {
        // A SUCCESS code that arrives through the error callback still counts as sent and starts
        // the countdown; any other code only shows the server message.
        if (errorCode === CodeOuterClass.Code.ErrorCode.SUCCESS) {
            timer.start()
        } else {
            ToastUtil.initToast(message)
        }
    }

    override fun showMainView() {
        hideWait()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // onActivityResult checks for request code 2 to switch to password mode when the user
            // returns.
            R.id.forgetpwdbtn -> startActivityForResult(Intent(this, SetPwbActivity::class.java), 2)
            R.id.img_wx_login -> {
                MobclickAgent.onEvent(this, "login_weixin")
                // The agreement check comes before showWait, so a refused tap leaves no wait
                // dialog open.
                if (!isAgree) {
                    ToastUtil.initToast("请在下方勾选隐私协议后在登录/注册")
                    return
                }
                showWait()
                wxLogin()
            }
            R.id.login_im_visble -> {
                // While masked, the field switches to plain text with the open-eye icon, and
                // otherwise it masks again. The flag flips after the swap, so it always describes
                // the state before the next tap.
                if (isHidden) {
                    binding!!.loginEtPwdcode.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding!!.loginImVisble.setImageResource(R.mipmap.eye)
                } else {
                    binding!!.loginEtPwdcode.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding!!.loginImVisble.setImageResource(R.mipmap.icon_login_pwd_invisible)
                }
                isHidden = !isHidden
                binding!!.loginEtPwdcode.postInvalidate()
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                val text = binding!!.loginEtPwdcode.text
                if (text is Spannable) {
                    Selection.setSelection(text, text.length)
                }

            }
            R.id.login_tv_time_number -> {
                // Only emptiness and an exact length of 11 are checked; the characters themselves
                // are not validated here.
                val mobile = binding?.loginEtId?.text.toString()
                // 判断手机号长度
                if (Utli.isNull(mobile)) {
                    ToastUtil.initToast("请输入手机号")
                    return
                }
                if (mobile.length != 11) {
                    ToastUtil.initToast("请输入正确的手机号")
                    return
                }

                val getCaptchaRequest = User.GetCaptchaRequest.newBuilder()
                    .setAppId("YOUR_APP_ID")
                    .setCaptchaType(CommonEnum.CaptchaType.LOGIN)
                    .setPhone(mobile)
                    .build()
                LogUtils.json(NetWorkManager.getInstance().jsonFormat(getCaptchaRequest))
                // The countdown is started later by getCaptchaResult or getCaptchaerror, not here,
                // so a failed request leaves the button enabled.
                presenter?.getCaptcha(getCaptchaRequest)
                binding?.loginEtVerifycode?.requestFocus()
            }
            R.id.loginpwdbtn -> {
                //点击账号密码登历
                istab = true
                //显示账号密码布局
                binding?.verifycodelogingroup?.visibility = View.GONE
                binding?.pwdlogingroup?.visibility = View.VISIBLE
            }
            R.id.tv_login -> {
                //登录
                MobclickAgent.onEvent(this, "login_phone")
                // Checks run in this order: agreement, phone, then the fields of the selected
                // mode; the first failure shows a toast and returns without sending a request.
                if (!isAgree) {
                    ToastUtil.initToast("请在下方勾选隐私协议后在登录/注册")
                    return
                }

                KeyboardUtil.hideKeyboard(binding?.loginEtPwdcode)
                val mobile = binding?.loginEtId?.text.toString()
                val verifycode = binding?.loginEtVerifycode?.text.toString()
                val pwdcode = binding?.loginEtPwdcode?.text.toString()

                val builder = User.LoginRequest.newBuilder()
                builder.setAppId("YOUR_APP_ID")

                //先校验手机号，再按登录方式分别校验密码或验证码
                if (mobile.isEmpty()) {
                    ToastUtil.initToast("请输入手机号")
                    return
                }
                if (mobile.length != 11) {
                    ToastUtil.initToast("请输入正确的手机号")
                    return
                }
                builder.setPhone(mobile)

                // Only the fields of the chosen mode are validated and set. For example, with
                // istab true any typed captcha is ignored, and a 5-character password is rejected
                // before any network call.
                if (istab) {
                    //开启账号密码登录
                    builder.setLoginType(CommonEnum.LoginType.PASSWORD_LOGIN)
                    //验证密码
                    if (pwdcode.isEmpty()) {
                        ToastUtil.initToast("请输入密码")
                        return
                    }
                    if (pwdcode.length < 6) {
                        ToastUtil.initToast("密码至少6位")
                        return
                    }
                    builder.setPassword(pwdcode)
                } else {
                    builder.setLoginType(CommonEnum.LoginType.CAPTCHA_LOGIN)
                    //验证验证码
                    if (verifycode.isEmpty()) {
                        ToastUtil.initToast("请输入验证码")
                        return
                    }
                    // Exactly 6 characters are required, so "12345" fails and "123456" passes; the
                    // content is not checked.
                    if (verifycode.length != 6) {
                        ToastUtil.initToast("请输入正确的验证码")
                        return
                    }
                    builder.setCaptcha(verifycode)

                    // Invite code and redId are sent only for captcha login. The invite code
                    // global is cleared as soon as it is copied, before the double-click check;
                    // redId is cleared only once a login succeeds.
                    val referralCode = binding?.invitecodeEdt?.text?.toString()?.trim() ?: ""
                    builder.setCode(referralCode)

                    Constants.inviteCode = ""
                    builder.setRedId(Constants.redId ?: "")
                    redID = Constants.redId ?: ""

                }
                // When the guard rejects a tap, no spinner is shown and nothing is sent; the typed
                // fields stay as they are, so the user can tap again.
                if (OnClickUtils.doPreventDoubleClick()) {
                    showWait()
                    val loginRequest = builder.build()
                    presenter?.getLogin(loginRequest)
                }
            }
            R.id.verifycodeloginbtn -> {
                //显示验证码布局
                istab = false
                binding?.verifycodelogingroup?.visibility = View.VISIBLE
                binding?.pwdlogingroup?.visibility = View.GONE
                // Switching back to captcha mode cancels any running countdown and restores the
                // button, so a new code can be requested at once.
                binding?.loginTvTimeNumber?.isEnabled = true
                binding?.loginTvTimeNumber?.text = "获取验证码"
                timer.cancel()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The forgot-password request code, or a result code of 3 from any launched activity,
        // selects password mode; only istab is changed here.
        if (requestCode == 2 || resultCode == 3) {
            istab = true
        }
    }

    /**
     * Counts down 60 seconds in 1-second steps. onTick shows whole seconds by integer division, so
     * 58999 ms shows "58s", and it keeps the button disabled until onFinish enables it again.
     */
    private val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding?.loginTvTimeNumber?.apply {
                isEnabled = false
                text = (millisUntilFinished / 1000).toString() + "s"
            }
        }

        override fun onFinish() {
            binding?.loginTvTimeNumber?.apply {
                isEnabled = true
                text = "获取验证码"
            }
        }
    }

    var redID = ""
    /**
     * Cancelling stops further ticks from writing to the binding after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    //禁返回键
    override fun onBackPressed() {}

    /**
     * The span covers the whole hint and is measured in dip because of the true argument; the hint
     * is set as a SpannedString so the styling is kept.
     */
    private fun setEditTextHintSize(editText: EditText, hintText: String, size: Int) {
        val ss = SpannableString(hintText)
        val ass = AbsoluteSizeSpan(size, true) //参数为所需的字体大小
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.hint = SpannedString(ss)
    }

    //*********************************微信第三方登陆*********************************//
//获取第三方登录信息
    private fun wxLogin() {
        // The invite code and redId are captured now, before the async WeChat auth. redId is
        // cleared only once a login succeeds (getLoginResult), so a retry still sends it.
        val inviteCode = binding?.invitecodeEdt?.text?.toString()?.trim()
        redID = Constants.redId ?: ""

        // Unlike captcha login, this path leaves Constants.inviteCode as it is.
        ShareUtiil.login(this, SHARE_MEDIA.WEIXIN, object : CompleteListener<Map<String, String>>() {
            override fun complete(data: Map<String, String>) {
                val nickname = data["nickname"]
                val openid = data["openid"]
                val sex = data["sex"]
                val province = data["province"]
                val city = data["city"]
                val country = data["country"]
                val headimgurl = data["headimgurl"]
                val privilege = data["privilege"]
                val accessToken = data["access_token"]

                // Only openid, access_token, the invite code and the redID captured above go into
                // the request.
                val builder = Third.LoginWechatRequest.newBuilder()
                builder.openId = openid
                builder.accessToken = accessToken
                builder.code = inviteCode //邀请码
                builder.redId = redID //分享码
                val request = builder.build()

                LogUtils.json(NetWorkManager.getInstance().jsonFormat(request))
                SLLogger.kklog("wxLogin:" + NetWorkManager.getInstance().jsonFormat(request))
                NetWorkManager.getInstance().sentRequest(
                    ApiUrl.USER_LOGIN_WECHAT,
                    request.toByteArray(),
                    { data ->
                        val response = Third.LoginWechatResponse.parseFrom(data)
                        SLLogger.kklog("weixinlogin:" + NetWorkManager.getInstance().jsonFormat(response.data))
                        // The parsed response data goes through the same getLoginResult as phone
                        // login, so storage, the IM connect and navigation are shared.
                        getLoginResult(response.data)
                    },
                    { errorCode, errorMsg, serverErrorResponse ->
                        hideWait()
                        // A network failure hides the spinner that onClick showed and displays the
                        // server message.
                        ToastUtil.initToast(errorMsg)
                        SLLogger.kklog("login-wx-errorCode:" + errorCode)
                        SLLogger.kklog("login-wx-errorMsg:" + errorMsg)
                    }
                )
            }

            override fun error(errorCode: Int, errorMsg: String?) {
                super.error(errorCode, errorMsg)
                // An authorization failure hides the spinner that onClick showed before calling
                // wxLogin.
                hideWait()

            }
        })
    }
}
