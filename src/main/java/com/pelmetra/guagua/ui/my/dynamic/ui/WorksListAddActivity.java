/*
 * Lets the user pick an audio file from device storage. Once the storage permissions are held, it
 * queries MediaStore for audio, keeps files longer than one second and lists them. The play button
 * previews a file through MediaPlayerAudioManager with a countdown, and all playback is cleared in
 * onPause. Choosing a file under five minutes returns it as "works_data" with result code 186 and
 * closes the screen. Refusing the permission shows a dialog that also closes it.
 */
package com.pelmetra.guagua.ui.my.dynamic.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.bar.TitleBar;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.databinding.ActivityWorksListAddBinding;
import com.pelmetra.guagua.dialog.CommonSystemDialog;
import com.pelmetra.guagua.manager.MediaPlayerAudioManager;
import com.pelmetra.guagua.ui.my.dynamic.adapter.WorksListAddAdapter;
import com.pelmetra.guagua.util.date.TimeUtil;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.ToastUtil;
import com.ralrano.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.ralrano.recyclerviewadapter.base.OnItemClickListener;
import com.ralrano.recyclerviewadapter.base.ViewHolder;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.util.ArrayList;

public class WorksListAddActivity extends BaseActivity<ActivityWorksListAddBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    private WorksListAddAdapter mWorksListAddAdapter;

    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    public BasePresenter<BaseViewImp> createPresenter() {
        return null;
    }

    @Override
    public void initView() {

        TitleBar titleBar = getTitleBar();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置最上面的标题

        mWorksListAddAdapter = new WorksListAddAdapter();
        binding.recyclerViewWorks.setAdapter(mWorksListAddAdapter);
        binding.recyclerViewWorks.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        mWorksListAddAdapter.setOnItemClickListener(new OnItemClickListener<WorksListAddAdapter.ItemData>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<WorksListAddAdapter.ItemData> adapter, ViewHolder holder, View view, int position) {
                WorksListAddAdapter.ItemData data = adapter.getData(position);

                int viewId = view.getId();
                // isPlay becomes true only when the manager calls onStart and false again on
                // onStop or onCompletion, so it decides whether this tap stops or starts playback.
                if (viewId == R.id.iv_play_state) {

                    if (data.isPlay()) {
                        holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_start);
                        MediaPlayerAudioManager.stop(data.getPath());
                    } else {
                        // The icon switches at once, before playback reports that it has started.
                        holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_stop);
                        MediaPlayerAudioManager.startMediaPlayAudio(data.getPath(), new MediaPlayerAudioManager.OnPlayListener() {
                            @Override
                            public void onStart() {
                                data.setPlay(true);
                                holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_stop);
                            }

                            @Override
                            public void onPaue() {

                            }

                            @Override
                            public void onReStart() {

                            }

                            @Override
                            public void onStop() {
                                // A stopped preview shows the full duration again instead of the
                                // remaining time.
                                holder.setText(R.id.tv_timer, data.getDurationTime());
                                data.setPlay(false);
                                holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_start);
                            }

                            @Override
                            public void onCompletion() {
                                holder.setText(R.id.tv_timer, data.getDurationTime());
                                data.setPlay(false);
                                holder.setImageResource(R.id.iv_play_state, R.mipmap.icon_dynamic_works_add_start);
                            }

                            @Override
                            public void onProgress(int durationTime, int currPosition, String percent, String nowDurationTime) {
                                // Counts down: remaining = durationTime - currPosition, formatted
                                // as mm:ss. For example, 90000 - 30000 leaves 60000.
                                holder.setText(R.id.tv_timer, TimeUtil.getTime(durationTime - currPosition,"mm:ss"));
                            }
                        });
                    }
                } else if (viewId == R.id.tv_selected) {

                    // The limit is 5 * 60 * 1000 = 300000 ms; a file of exactly 300000 ms is
                    // accepted.
                    if (data.getDuration() > 5 * 60 * 1000) {
                        ToastUtil.initToast("作品时长必须小于5分钟");
                        return;
                    }
                    // The launching intent is reused to carry the result back.
                    Intent intent = getIntent();
                    intent.putExtra("works_data", data);
                    // The caller must check for result code 186 to receive "works_data".
                    setResult(186,intent);
                    finish();
                }
            }
        });
    }

    /**
     * Matched in onRequestPermissionsResult to recognise this request.
     */
    private  static final  int PERMISSION_REQUEST_CODE = 103;

    @Override
    protected void initData() {
        //读取公共存储的读写权限
        if (!PermissionCheckUtil.checkPermissions(getActivity(), new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        })) {

            PermissionCheckUtil.requestPermissions(getActivity(), new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, PERMISSION_REQUEST_CODE);
        } else {
            getAudios();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every preview when the screen loses focus, so no audio keeps playing after the
        // user leaves.
        MediaPlayerAudioManager.clearAll();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * 得到设备本地存储的所有的音乐
     */
    private void getAudios() {
        // Query all audio files on external storage
        ArrayList<WorksListAddAdapter.ItemData> itemDataStructs = new ArrayList<>();
        // A null projection, selection and sort order ask for every column of every audio row in
        // the provider's default order.
        final Cursor mMusicCursor =
                this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null, null, null, null);
        if (mMusicCursor != null) {
            // Collect all available audio data in one list
            while (mMusicCursor.moveToNext()) {
                // Duration is read as an int and widened to a long.
                long durationTime = mMusicCursor.getInt(mMusicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

                //过滤音频时长 小于 1 秒钟
                if (durationTime > 1 * 1000) {

                    long date_added = mMusicCursor.getLong(mMusicCursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
                    String mime_type = mMusicCursor.getString(mMusicCursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
                    int size = mMusicCursor.getInt(mMusicCursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    String _display_name = mMusicCursor.getString(mMusicCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    String _data = mMusicCursor.getString(mMusicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                    WorksListAddAdapter.ItemData s = new WorksListAddAdapter.ItemData(_data, _display_name, mime_type, size, durationTime, date_added);
                    itemDataStructs.add(s);
                }
            }
            // Close the cursor
            mMusicCursor.close();
        }
        // Runs even when the query returned no cursor, in which case the list is set empty.
        mWorksListAddAdapter.setNewData(itemDataStructs);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the second result is checked, and that entry is READ_EXTERNAL_STORAGE, as it
            // comes second in the request array.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getAudios();
            } else {
                //授予结果不全,或读取权限未被授予,说明对应权限被拒绝
                CommonSystemDialog noticeDialog = new CommonSystemDialog(this);
                noticeDialog.setContent("您拒绝了权限获取~\n无法为加载本地音乐 \n请在应用权限设置中手动开启~")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setConfirmText("好的")
                        .show();
            }

        }
    }
}
