/*
 * Shows the signed-in user's avatar in a square image view and lets the user replace it with a
 * camera shot or an album picture. The menu button opens a bottom popup that initData builds once.
 * Its buttons lead to a camera capture, after a permission check, or to an album pick.
 * onActivityResult sends request codes 1 (album) and 2 (capture) to a crop, then code 3 (crop
 * result) to display and upload. uploadHeadImg sends the cropped file as multipart; on success it
 * posts the local file path over EventBus and closes the popup if it is open.
 */
package com.lorreto.audio.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.R;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.event.TextHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PermissionUtils;
import com.lorreto.audio.utils.PhotoUtils;
import com.lorreto.audio.utils.ToastHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class BigHeadImgActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.ivBigImage)
    ImageView ivBigImage;
    @BindView(R.id.title)
    TextView title;

    /**
     * Holds the width read from the image's layout params in initData; it is reused as the height
     * so the view is square.
     */
    int screenWidth;
    /**
     * Built once by initPopupWindow; showPopup and the upload success callback both use it, so it
     * must exist before the menu is tapped.
     */
    private PopupWindow popupWindow;


    @Override
    public void initViews() {
        LogUtils.logError("showLoading");
        // Loads only when user info exists and its avatar address is non-empty; otherwise nothing
        // is requested and the view keeps its layout image.
        if (LorretoApplication.getInstance().getUserInfo() != null
                && !LorretoApplication.getInstance().getUserInfo().getHeadImg().isEmpty()) {
            setLoadingCancelable(true);
            // The placeholder shows until the image arrives. Both callbacks call super first so
            // the target still sets the image or error drawable, then they end the loading state
            // with a delay.
            Glide.with(this)
                    .load(LorretoApplication.getInstance().getUserInfo().getHeadImg())
                    .placeholder(R.mipmap.morentouxiang)
                    .into(new GlideDrawableImageViewTarget(ivBigImage) {

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            dismissLoadingDelayed();
                            LogUtils.logError("showLoading_onLoadFailed");
                        }

                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            dismissLoadingDelayed();
                            LogUtils.logError("showLoading_onResourceReady");
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bigheadimg;
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);

        // Copies the declared width into the height on the same params object and reassigns them;
        // for a 300 px width the height also becomes 300 px.
        android.view.ViewGroup.LayoutParams params = ivBigImage.getLayoutParams();
        screenWidth = params.width;
        params.height = screenWidth;
        LogUtils.logError("screenW:" + screenWidth);
        ivBigImage.setLayoutParams(params);

        // Tapping the enlarged image closes the screen, the same as the back button.
        ivBigImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run here, before any menu click, because showPopup and the upload callback both use
        // popupWindow.
        initPopupWindow();

    }

    @OnClick({R.id.back, R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu:
                showPopup();
                break;
            default:
                break;
        }
    }

    private void showPopup() {

        // Shows the popup at the bottom edge of contentView with no offset; its MATCH_PARENT width
        // lets it fill the available width.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    private void openAlbum() {
        PhotoUtils.pickImage(this);
    }

    /**
     * 检查是否拥有照相权限
     **/
    private void checkCameraPermission() {
        // With camera permission already granted, the capture starts at once. Otherwise the system
        // dialog opens with request code 1, and onRequestPermissionsResult calls this method again
        // after a grant so the capture then starts.
        if (PermissionUtils.hasPermission(this,
                Manifest.permission.CAMERA)) {
            LogUtils.logDebug("true");
            PhotoUtils.captureImage(this);
        } else {
            // 没有授权，提交授权请求
            PermissionUtils.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results are ignored for every request code before the switch.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // 如果是直接从相册获取
            case 1:
                // If data is null, the log call throws NullPointerException, which is caught and
                // printed, so nothing is cropped; a result without a Uri is also skipped.
                try {
                    LogUtils.logError(
                            "选好图片回来去裁剪:data:" + data.toString());
                    if (data.getData() != null) {
                        PhotoUtils.cropImage(this, data.getData(), "Album");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            // 如果是调用相机拍照时
            case 2:
                LogUtils.logError("拍照回来去裁剪");
                // The crop reads the fixed temporary capture file rather than anything in the
                // returned intent.
                PhotoUtils.cropImage(this,
                        Uri.fromFile(new File(PhotoUtils.TEMP_CAPTURE_PATH)),
                        "Capture");
                break;
            // 裁剪图片后结果
            case 3:
                if (data != null) {
                    Bitmap bitmap;
                    File bitmapFile;
                    // Both branches end with a bitmap to preview and a file to upload: older
                    // versions build the file from the returned bitmap, and newer ones build the
                    // bitmap from the file.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        LogUtils.logError("Build.VERSION   ---4.4");
                        bitmap = data.getParcelableExtra("data");
                        // 4.4以下调用默认方法保存图片
                        bitmapFile = PhotoUtils.saveBitmapToLocal(bitmap);
                    } else {
                        LogUtils.logError("Build.VERSION   ---4.4以上");
                        // 4.4以上Uri的path需要使用保存成临时文件的时候返回的
                        bitmapFile = PhotoUtils.lastCroppedFile;
                        bitmap = BitmapFactory
                                .decodeFile(bitmapFile.getPath());
                    }
                    ivBigImage.setImageBitmap(bitmap);
                    // 上传头像到服务器
                    if (bitmapFile != null) {
                        // A null file still updates the preview but skips the upload.
                        uploadHeadImg(bitmapFile.getPath());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the camera request in checkCameraPermission; only the first
        // result is read because one permission is requested.
        if (requestCode == 1) {// 拍照
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //执行操作
                    checkCameraPermission();
                } else {
                    //没有权限
                    DialogHelper.showPermissionTip(this, "相机");
                }
            }

        } else if (requestCode == 2) {//读写权限
            // Request code 2 is handled as storage access and opens the album on grant; an empty
            // result array leaves both branches silent.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //执行操作
                    openAlbum();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    //没有权限
                    DialogHelper.showPermissionTip(this, "存储");
                }
            }
        }
    }

    /**
     * 图片上传服务器
     */
    private void uploadHeadImg(final String filePath) {
        LogUtils.logError("头像文件上传开始");
        File file = new File(filePath);
        LogUtils.logError("头像文件:" + file.toString() + "size: " + file.length());
        // Wraps the whole file as the request body; the file must exist at filePath.
        RequestBody requestFile =
                RequestBody.create(MediaType.get("multipart/form-data"), file);

        // Sends the body in a form part named headImg, with the file's own name as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("headImg",
                file.getName(), requestFile);
        // The call below also sends the login token and the deviceId from SpUtils, which defaults
        // to 0L when none is stored.
        LogUtils.logError("头像文件上传参数:" + body.toString());
        // The request is subscribed on the io scheduler and its result is observed on the main thread, so the
        // callbacks can touch views.
        ApiClient.getInstance().getApiService()
                .uploadHeadImg(LorretoApplication.getInstance().getToken(),
                        (long) SpUtils.get(this, "deviceId", 0L), body)
                .subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<BaseBean>(this) {
                            // Posts the local file path, not a server address, in a TextHolder,
                            // and dismisses the popup only when it is still showing.
                            @Override
                            public void onSuccess(BaseBean response) {
                                LogUtils.logError("头像文件上传response:" + response.toString());
                                ToastHelper.showLongToast(BigHeadImgActivity.this, "上传成功");
                                EventBus.getDefault().post(new TextHolder(filePath));

                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }

                            // Runs the base subscriber's error handling first, then tells the user
                            // the upload failed; the preview already shows the new image either
                            // way.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastHelper.showLongToast(BigHeadImgActivity.this, "上传失败");
                                LogUtils.logError("头像文件上传onError.....................");
                            }
                        });
    }

    public void initPopupWindow() {

        // Inflated without a parent; the window size comes from the PopupWindow constructor
        // instead: full width, content height and focusable.
        View v = LayoutInflater.from(this)
                .inflate(R.layout.pop_selephoto, null, false);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow弹入/弹出动画
        popupWindow.setAnimationStyle(R.style.popAnimation);

        // photo_btn1 starts the camera path, photo_btn2 the album path, and photo_btn3 only closes
        // the popup; each dismisses the popup before acting.
        Button photoButton1 = (Button) v.findViewById(R.id.photo_btn1);
        Button photoButton2 = (Button) v.findViewById(R.id.photo_btn2);
        Button photoButton3 = (Button) v.findViewById(R.id.photo_btn3);

        photoButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.logDebug("onclick");
                popupWindow.dismiss();

                checkCameraPermission();
            }
        });
        photoButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("onclick");
                popupWindow.dismiss();

                openAlbum();
            }
        });
        photoButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        // Runs on every dismissal, whether a button, the upload callback or the window itself
        // closed the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景透明度
                setBackgroundAlpha(1f);
            }
        });

    }
}
