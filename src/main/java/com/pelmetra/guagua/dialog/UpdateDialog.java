/*
 * Shows an app-update prompt built from a version response and, on confirm, downloads the new APK
 * and hands it to the system installer. initDialog, initView and remove all read the upgrade type:
 * only when it equals 2 can the dialog be closed by back press or outside touch, and only then is
 * the cancel button shown. A confirm tap needs WRITE_EXTERNAL_STORAGE first; if it is missing, the
 * request goes to the activity and the download starts only once onRequestPermissionsResult
 * receives a grant. startDownload drives InstallUtils, whose callbacks swap the buttons for a
 * progress bar and restore them on completion or failure. A second confirm button skips all of
 * this and passes the download URL to the browser path instead.
 */
package com.pelmetra.guagua.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.maning.updatelibrary.InstallUtils;
import com.pelmetra.core.widget.dialog.DialogManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.constants.Constants;
import com.pelmetra.guagua.databinding.DialogUpdateBinding;
import com.pelmetra.guagua.util.file.DownloadUtli;
import com.pelmetra.lib_common.base.BaseDialog;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.utils.PermissionCheckUtil;

import java.util.concurrent.TimeUnit;

import xuwu.solo.system.System.SystemAnchorVersionResponseData;

public class UpdateDialog extends BaseDialog<DialogUpdateBinding, BaseViewImp, BasePresenter<BaseViewImp>>
        implements View.OnClickListener {

    /**
     * Sent with the storage permission request; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    public final static int UPDATE_PERMISSION_REQUEST_CODE = 100;//权限请求码
    /**
     * Set through setOnDialogListener; only the cancel button consults it.
     */
    private DialogManager.OnDialogListener listener = null;
    private final SystemAnchorVersionResponseData responseData;
    /**
     * Disposed by cancel(); stays null until a subscription stores itself here.
     */
    private Disposable mDisposable;
    private int total;

    public UpdateDialog(SystemAnchorVersionResponseData responseData, Activity activity) {
        super(activity);
        this.responseData = responseData;
    }

    @Override
    protected void initDialog() {
        setDimAmount(0.2f);
        setAnimations(R.style.main_menu_animStyle);
        setGravity(Gravity.CENTER);
        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // For any upgrade type other than 2, back press and outside touch leave the prompt open.
        setCancelable(responseData.getUpgradeType() == 2);
        setCanceledOnTouchOutside(responseData.getUpgradeType() == 2);
    }

    @Override
    protected void initView() {

        // Mirrors the cancelability set in initDialog, so the cancel button appears exactly when
        // the dialog is dismissible.
        if (responseData.getUpgradeType() == 2) {
            binding.tvCancel.setVisibility(View.VISIBLE);
        }
        binding.tvDetail.setText(responseData.getDescribe());
        binding.tvDetail.setMovementMethod(ScrollingMovementMethod.getInstance());// 调用这个方法会让scrollview 滚动
        // For a versionId of 2.3.1 the label reads 最新版本：2.3.1.
        binding.tvVersion.setText(String.format("最新版本：%s", responseData.getVersionId()));

    }

    @Override
    protected void initListener() {
        // These ids map to binding.tvConfirm, tvCancel and tvConfirm1, which onClick compares
        // against by identity.
        registOnClickListener(R.id.tv_confirm, R.id.tv_cancel, R.id.tv_confirm1);
    }

    /**
     * This is not an override, so a result reaches it only if the host passes it on. Only
     * grantResults[0] is checked because exactly one permission is requested. An empty array
     * starts nothing.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == UPDATE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvConfirm) {
            // The APK is written under Constants.IMAGER_PATH_UPDATE, so storage access is checked
            // before downloading. When it is missing, the download waits for a granted result.
            if (!PermissionCheckUtil.checkPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                PermissionCheckUtil.requestPermissions(
                        getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        UPDATE_PERMISSION_REQUEST_CODE);
            } else {
                startDownload();
            }
        } else if (v == binding.tvCancel) {
            // The listener is notified before the dialog is dismissed.
            if (listener != null) {
                listener.onCancel();
                dismiss();
            }
        } else if (v == binding.tvConfirm1) {
            // This path needs no storage permission and performs no in-app download.
            InstallUtils.installAPKWithBrower(getContext(), responseData.getDownloadUrl());
        }
    }


    private void startDownload() {
        // The flag is written and committed before the download begins, so it stays set even if
        // the download later fails.
        PreferenceTool.putBoolean("sp_upload_dialog_click_cancel", true);
        PreferenceTool.commit();
        // The file name is fixed, so every download targets the same file.
        InstallUtils.with(getContext())
                .setApkUrl(responseData.getDownloadUrl())
                .setApkPath(Constants.IMAGER_PATH_UPDATE + "/update.apk")
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        // All buttons are hidden while downloading, so confirm cannot start a
                        // second download. The bar is reset to 0 of 100 because onLoading reports
                        // a percentage.
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.tvConfirm.setVisibility(View.INVISIBLE);
                        binding.tvConfirm1.setVisibility(View.INVISIBLE);
                        binding.tvCancel.setVisibility(View.INVISIBLE);
                        binding.progressBar.setMax(100);
                        binding.progressBar.setProgress(0);
                    }

                    @Override
                    public void onComplete(final String path) {
                        // cancel() here only disposes a stored subscription. remove() then
                        // restores the buttons before the install-permission check.
                        cancel();
                        remove();
                        // Installing needs the unknown-sources permission. If it is granted, the
                        // APK installs directly. If it is denied, an explanation offers the
                        // settings screen, where granting also installs the same path and refusing
                        // only shows a toast.
                        InstallUtils.checkInstallPermission(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                installApk(path);
                            }

                            @Override
                            public void onDenied() {
                                new AlertDialog.Builder(getContext())
                                        .setTitle("温馨提示")
                                        .setMessage("必须授权才能安装APK，请设置允许安装")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                InstallUtils.openInstallPermissionSetting(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                    @Override
                                                    public void onGranted() {
                                                        installApk(path);
                                                    }

                                                    @Override
                                                    public void onDenied() {
                                                        Toast.makeText(getContext(), "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }).create().show();
                            }
                        });
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        // The multiplication happens in long before the division, so large sizes
                        // do not overflow. For example, 2,500,000 of 10,000,000 bytes gives
                        // 250,000,000 / 10,000,000 = 25. Integer division truncates, so 99.9%
                        // shows 99.
                        int progress = (int) (current * 100 / total);
                        binding.progressBar.setProgress(progress);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure and a cancelled download (the cancle callback below) show the
                        // same toast. Both restore the buttons so the user can retry or use the
                        // browser option.
                        ToastUtil.initToast("下载失败");
                        remove();
                        cancel();
                    }

                    @Override
                    public void cancle() {
                        ToastUtil.initToast("下载失败");
                        remove();
                        cancel();
                    }
                })
                .startDownload();
    }

    private void installApk(String path) {
        // Both install-permission grant paths use this. Failures are also logged with the
        // exception text.
        InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.initToast("正在安装程序");
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.initToast("安装失败");
                Log.e("安装失败:", e.toString());
            }
        });
    }


    private void doWithRx(final long id) {
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) {
                        if (aLong == 0) {
                            total = DownloadUtli.getDownloadTotal(id);
                        }
                        return total;
                    }
                })
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) {
                        return DownloadUtli.getDownloadProgress(id);
                    }
                }).subscribe(new Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                binding.progressBar.setMax(total);
                binding.progressBar.setProgress(integer);
            }

            @Override
            public void onError(Throwable e) {
                cancel();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void remove() {
        // This undoes onStart: it hides and resets the bar, shows both confirm buttons, and shows
        // cancel only for upgrade type 2, as in initView.
        binding.progressBar.setVisibility(View.GONE);
        binding.progressBar.setProgress(0);
        binding.tvConfirm.setVisibility(View.VISIBLE);
        binding.tvConfirm1.setVisibility(View.VISIBLE);
        if (responseData.getUpgradeType() == 2)
            binding.tvCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancel() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public UpdateDialog setOnDialogListener(DialogManager.OnDialogListener listener) {
        // Returns this so it can be chained after the constructor.
        this.listener = listener;
        return this;
    }

    /**
     * 创建p层对象
     */
    @Override
    public BasePresenter<BaseViewImp> createPresenter() {
        // The update dialog uses no presenter.
        return null;
    }

    /**
     * 创建v层对象
     */
    @Override
    public BaseViewImp createView() {
        return null;
    }
}
