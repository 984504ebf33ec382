/*
 * Collects a square and a wide cover image, uploads both, and then either returns their URLs to
 * the caller or writes them to an existing room's config. Each cover view opens PhotoChooseDialog,
 * and the crop results arrive in onActivityResult to fill maxPath and minPath. Commit needs both
 * paths. It converts them with GlideUtil.ImgToBitMap, uploads the results as room images, and then
 * branches on roomID: 0 sets RESULT_OK with "big_img" and "small_img", and any other id goes to
 * doUpdateRoomCover.
 */
package com.pelmetra.guagua.ui.live;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.util.SLLogger;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.callback.CompleteListener;
import com.pelmetra.guagua.databinding.ActivityUploadBinding;
import com.pelmetra.guagua.dialog.PhotoChooseDialog;
import com.pelmetra.guagua.util.file.UpLoadUtli;
import com.pelmetra.guagua.util.img.GlideUtil;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Config;

/**
 * 直播间封面上传
 */
public class UploadActivity extends BaseActivity<ActivityUploadBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    /**
     * Cropped path of the square cover; it comes from the CHOOSE_REQUEST result.
     */
    private String maxPath;
    /**
     * Cropped path of the wide cover, taken from the result with request code 810.
     */
    private String minPath;
    //返回值
    Intent intent = new Intent() ;

    //房间id
    private  int roomID = 0 ;
    @Override
    public void initView() {

        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ComUtil.changeStatusBarTextColor(this,true);

        try {
            // Reads "bundle_roomid" from a Bundle stored under the "bundle" extra. If that extra
            // is missing, the call throws, the catch prints it, and roomID stays 0, which selects
            // the return-result path on commit.
            roomID  = getIntent().getBundleExtra("bundle").getInt("bundle_roomid");
            SLLogger.INSTANCE.kklog("Request:roomID:" + roomID);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        registOnClickListener(new View[]{binding.uploadImMax, binding.uploadImMin, binding.uploadTvCommit});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upload_im_max){

            new PhotoChooseDialog(PictureMimeType.ofImage(),1,true).show(this);

        }else if (id == R.id.upload_im_min){

            // The trailing 810 matches the case in onActivityResult that stores minPath.
            new PhotoChooseDialog(PictureMimeType.ofImage(),1,true,new ArrayList<LocalMedia>(),168,108,810).show(this);

        }else if (id == R.id.upload_tv_commit){

            // Both covers are required. The square one is checked first, so with neither picked
            // only the square-cover toast shows.
            if (maxPath == null){
                ToastUtil.initToast(getString(R.string.string_please_upload_a_square_cove));
                return;
            }else if (minPath == null){
                ToastUtil.initToast(getString(R.string.string_please_upload_a_wide_cover));
                return;
            }

            showWait();
            // Order matters: the result at index 0 becomes big_img and the one at index 1 becomes
            // small_img.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(maxPath);
            paths.add(minPath);
            GlideUtil.ImgToBitMap(this, paths, new CompleteListener<List<String>>() {
                @Override
                public void complete(List<String> strings) {

                    ArrayList<UpLoadUtli.UpLoadFile> list = new ArrayList<>();
                    for (String path : strings) {
                        // Each converted path is uploaded as an image with path type ROOM and a
                        // jpg extension.
                        list.add(new UpLoadUtli.UpLoadFile(path, xuwu.solo.enums.Enum.CommonEnum.FileType.TYPE_IMAGE,
                                xuwu.solo.enums.Enum.CommonEnum.PathType.ROOM, "jpg"));
                    }
                    UpLoadUtli.uploadFile(UploadActivity.this,list, new CompleteListener<List<String>>() {
                        @Override
                        public void complete(List<String> strings) {
                            // Anything other than two URLs counts as failure; for example, one
                            // failed upload leaves one URL. The wait ends and the screen stays
                            // open for a retry.
                            if (strings.size() != 2) {
                                ToastUtil.initToast(getString(R.string.string_upload_failed));
                                hideWait();
                                return;
                            }

                            // The URLs are stored on the shared intent field, which
                            // doUpdateRoomCover reads back.
                            intent.putExtra("big_img",strings.get(0)) ;
                            intent.putExtra("small_img",strings.get(1));

                            if (roomID == 0){
                                setResult(RESULT_OK, intent);
                                hideWait();
                                finish();
                            }else{
                                doUpdateRoomCover(intent);
                            }

                        }

                        @Override
                        public void error(int code, String message) {
                            // On an upload error, the code and message are shown together and the
                            // screen stays open.
                            hideWait();
                            ToastUtil.initToast(code + "  " + message);
                        }
                    });

                }
            });


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled pick keeps the earlier path.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    if (data == null){
                        return;
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item's crop path is used, and it is shown in the
                    // square cover view.
                    if (Utli.hasList(selectList)){
                        maxPath = selectList.get(0).getCutPath();
                        GlideUtil.loadImage(getActivity(),binding.uploadImMax,maxPath);
                    }
                    break;

                case 810:

                    if (data == null){
                        return;
                    }
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    if (Utli.hasList(selectList1)){
                        minPath = selectList1.get(0).getCutPath();

                        GlideUtil.loadImage(getActivity(),binding.uploadImMin,minPath);
                    }

                    break;
            }
        }
    }

    /**
     * Sends both URLs and roomID as a room config update. Success and error both hide the wait and
     * finish without calling setResult, so no URLs go back to the caller on this path.
     */
    private void doUpdateRoomCover(Intent intent) {

        String bigImg = intent.getStringExtra("big_img");
        String smallImg = intent.getStringExtra("small_img");

        Config.UpdateRequest request = Config.UpdateRequest.newBuilder()
                .setImage(bigImg)
                .setImageOblong(smallImg)
                .setRoomId(roomID)
                .build();
        SLLogger.INSTANCE.kklog("request:" + NetWorkManager.Companion.getInstance().jsonFormat(request));
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMCONFIGUPDATE, request.toByteArray(), new Function1<InputStream, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(InputStream inputStream) {
                SLLogger.INSTANCE.kklog("request:success");
                hideWait();
                finish();

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // The error is only logged; the screen closes without a toast.
                SLLogger.INSTANCE.kklog("request:ErrorCode:" + errorCode);
                hideWait();
                finish();
                return null;
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

}
