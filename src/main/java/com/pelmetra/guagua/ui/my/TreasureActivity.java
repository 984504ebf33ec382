/*
 * Shows the user's progress along one level track. A stored flag picks wealth or anchor level, and
 * a LevelInfoRequest for that type is sent through NetWorkManager. The success callback parses the
 * reply and fills the icons, labels and progress bar. The screen has no presenter or contract
 * view, all work happens in initData, and the only click handled closes it.
 */
package com.pelmetra.guagua.ui.my;

import android.view.View;
import android.widget.Toast;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.TreasureActivityBinding;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.enums.Enum.CommonEnum;
import xuwu.solo.user.User;

public class TreasureActivity extends BaseActivity<TreasureActivityBinding, BaseViewImp, BasePresenter<BaseViewImp>> {


    @Override
    protected void initListener() {
        // Routes clicks on the close icon to onClick.
        registOnClickListener(binding.treasureIvCancel);
    }

    @Override
    protected void initData() {
        super.initData();
        User.LevelInfoRequest.Builder builder = User.LevelInfoRequest.newBuilder();
        // A true isLevel flag selects wealth level and its heading; false or an unset flag selects
        // anchor level.
        if (PreferenceTool.getBoolean("isLevel", false)) {
            binding.treasureTvTilte.setText("财富等级");
            builder.setType(CommonEnum.LevelType.WEALTH_LEVEL);
        } else {
            binding.treasureTvTilte.setText("主播等级");
            builder.setType(CommonEnum.LevelType.ANCHOR_LEVEL);
        }
        User.LevelInfoRequest userLevelInfoRequest = builder.build();
        // The request goes out as serialized protobuf bytes. The first callback receives the reply
        // body and the second receives any error.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERLEVELINFO, userLevelInfoRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                try {
                    User.LevelInfoResponse grabGiftResponse = User.LevelInfoResponse.parseFrom(inputStream);
                    User.LevelInfoResponseData data = grabGiftResponse.getData();
                    LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(grabGiftResponse.getData()));
                    GlideUtil.loadImage(TreasureActivity.this, binding.treasureIvLevel, data.getCurrLevelIcon());
                    GlideUtil.loadImage(TreasureActivity.this, binding.treasureImBody, data.getBackImgUrl());
                    int currLevel = data.getCurrLevel();

                    int upLevelV = data.getUpLevelV();
                    int downLevelV = data.getDownLevelV();
                    int currLevelV = data.getCurrLevelV();
                    // The left label pairs the current level with upLevelV, and the right one
                    // pairs the next level with downLevelV, both through the same format string.
                    binding.treasureTvStart.setText(String.format(getString(R.string.string_lv_leve_format), currLevel, upLevelV));
                    binding.treasureTvEnd.setText(String.format(getString(R.string.string_lv_leve_format), currLevel+1, downLevelV));
                    // The bar spans the gap between the two thresholds and is filled by how far
                    // currLevelV is past the lower one. For example, upLevelV 100, downLevelV 300
                    // and currLevelV 180 give max 200, progress 80 and a remaining-experience text
                    // of 120.
                    binding.treasurePb.setMax(downLevelV - upLevelV);
                    binding.treasurePb.setProgress(currLevelV - upLevelV);
                    binding.treasureTvLevelboy.setText("升级还需" + (downLevelV - currLevelV) + "经验值");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The Unit result carries nothing, so null is returned.
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String msg, byte[] bytes) {
                // Request errors are shown to the user, and the screen stays with its layout defaults.
                Toast.makeText(TreasureActivity.this, msg, Toast.LENGTH_SHORT).show();
                return null;
            }
        });
    }


    /**
     * Only the close icon is handled, and it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.treasure_iv_cancel){  //关闭
            finish();
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.ll;
    }

    @Override
    public void initView() {

    }

    /**
     * No view or presenter is created for this screen; the request is made directly from initData.
     */
    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
