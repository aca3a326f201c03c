/*
 * Lets a caller pick an image from the camera or the gallery, compresses and uploads it, and
 * reports the resulting URL as JSON to a Weex JS callback stored in AppContext. The intent's
 * boolean "camera" or "photos" extra chooses the source in onCreate. The picker's answer arrives
 * in onActivityResult, which passes a file path to uploadImg. There, ImageUploader.requestToken
 * reports back through onSuccess or onFail, since this activity is its UploadCallback2. Both
 * upload outcomes go through onResult, which invokes and then clears the stored callback, and both
 * then finish the activity.
 */
package com.cyvonex.fengxiao.app.task;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.fengxiao.base.view.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.ImageUploader;
import unnamed.ImageUtil;
import unnamed.JsResult2;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.MainHandler;
import unnamed.MessageUtil;
import unnamed.UploadCallback2;

public class HiddenUploadImgActivity extends BaseActivity implements UploadCallback2<Map<String, String>> {
    public final static String TAG = "HiddenUploadImgActivity";

    public static final String ACTION_CAMERA = "camera";
    public static final String ACTION_PHOTOS = "photos";

    /**
     * Request codes: 2 for the gallery picker and 1 for the camera, matched in onActivityResult.
     */
    public final int PHOTOS_RESULT_CODE = 2;// 从相册获取选取
    public final int PICK_RESULT_CODE = 1; //拍照

    /**
     * Camera output file, images/khzy.jpg under the app's internal files directory; each capture
     * reuses the same name.
     */
    public File exercise;

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public boolean canceled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty view, so nothing visible is shown while the picker runs.
        setContentView(new View(this));

        canceled = false;

        // On recreation, no picker is reopened; only the camera file reference is rebuilt so that
        // the pending camera result can still be uploaded.
        if (savedInstanceState != null) {
            // Recreated while the picker was open: its result still arrives in onActivityResult.
            if (getIntent().getBooleanExtra(ACTION_CAMERA, false)) {
                exercise = new File(new File(getFilesDir(), "images"), "khzy.jpg");
            }
        } else if (getIntent().getBooleanExtra(ACTION_CAMERA, false)) {
            clickCamera();
        } else if (getIntent().getBooleanExtra(ACTION_PHOTOS, false)) {
            clickPhotos();
        } else {
            // With neither extra set, the activity closes without calling onResult, so the stored
            // JS callback is left untouched.
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        Logger2.logInfo("HiddenUploadImgActivity-> onStart");
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger2.logInfo("HiddenUploadImgActivity-> onStop");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger2.logInfo("HiddenUploadImgActivity-> onDestroy");

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger2.logInfo("HiddenUploadImgActivity-> onConfigurationChanged");
    }


    private boolean checkStorage() {
        // The gallery path requires mounted external storage; otherwise a toast is shown and false
        // is returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public void clickCamera() {
        // Without camera permission, it requests it with code 110, asks the user to upload again
        // and closes after 3000 ms, without opening the camera on this launch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 110);
            Toast.makeText(this, "请重新上传", Toast.LENGTH_LONG).show();
            MainHandler.getInstance().postDelayed(this::finish, 3000);
        } else {
            File path = new File(getFilesDir(), "images");
            // mkdir creates only the final "images" level, which is enough because the app's files
            // directory already exists.
            if (!path.exists())
                path.mkdir();
            exercise = new File(path, "khzy.jpg");
            // The authority is the package name plus ".FileProvider", and the camera writes the
            // full image to exercise through that content URI.
            ImageUtil.openCamera(this, FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", exercise), PICK_RESULT_CODE);
        }
    }

    public void clickPhotos() {
        if (!checkStorage()) {
            finish();
            return;
        }
        ImageUtil.pickPhoto(this, PHOTOS_RESULT_CODE);
    }

    private void uploadImg(String imgPath) {
        File file = null;
        try {
            // The compressed copy comes from ImageUtil.compressImage with 75 as its argument; a
            // FileNotFoundException leaves file null, which leads to onFail.
            file = ImageUtil.compressImage(this, imgPath, 75);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (file != null && file.exists() && file.isFile()) {
            LoadingDialog.getInstance().show(this);
            List<String> paths = new ArrayList<>();
            paths.add(file.getPath());
            List<String> names = new ArrayList<>();
            names.add(file.getName());
            // The loading dialog shown above is dismissed in onSuccess or onFail, whichever the
            // uploader calls back on this activity.
            ImageUploader.requestToken(this, file.getAbsolutePath(), file.getName(), this);
        } else {
            onFail();
        }
    }

    private void uploadImg(Bitmap bitmap) {
        //压缩 。
        Bitmap compress = ImageUtil.compressBitmap(bitmap);
        // If compression returns null, the original bitmap is saved and uploaded instead.
        if(compress == null){
            compress = bitmap;
        }
        File file = ImageUtil.saveBitmap(this, compress);
        if (file != null && file.exists() && file.isFile()) {
            LoadingDialog.getInstance().show(this);
            List<String> paths = new ArrayList<>();
            paths.add(file.getPath());
            List<String> names = new ArrayList<>();
            names.add(file.getName());
            ImageUploader.requestToken(this, file.getAbsolutePath(), file.getName(), this);
        } else {
            onFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_RESULT_CODE: //拍照
                if (resultCode == RESULT_OK) {
                    // Guards against a capture whose target file reference was never set,
                    // reporting failure instead of uploading.
                    if (exercise == null) {
                        onFail();
                        MessageUtil.showToast(this, "拍照失败");
                        return;
                    }
                    uploadImg(exercise.getPath());
                } else {
                    MessageUtil.showToast(this, "取消拍照");
                    onFail();
                }
                break;

            case PHOTOS_RESULT_CODE:
                if (resultCode == RESULT_OK) {
                    // A gallery URI that cannot be resolved to a file path gives an empty string
                    // and is reported as a failure.
                    String path = ImageUtil.getPathFromUri(this, data.getData());
                    if (TextUtils.isEmpty(path)) {
                        onFail();
                        return;
                    }
                    uploadImg(path);

                } else {
                    MessageUtil.showToast(this, "取消上传");
                    onFail();
                }
                break;
            // Results with other request codes are ignored and leave the activity open.
            default:
                break;
        }

    }


    @Override
    public void onSuccess(Map<String, String> data) {
        Log.d(TAG, "onReportSuccess: " + data);
        LoadingDialog.getInstance().dismiss();

        // The URL is read under the key "url"; if it is missing or empty, onResult reports
        // errorcode "1" even though the success toast is shown.
        String imageUrl = data.get("url");
        MessageUtil.showToast(this, "上传成功！");
        onResult(imageUrl);
        finish();
    }

    @Override
    public void onFail() {
        Log.d(TAG, "onReportFail: ");

        // The JS side is told first with an empty URL, which becomes errorcode "1", before the
        // dialog is dismissed and the activity closes.
        onResult("");
        LoadingDialog.getInstance().dismiss();
        finish();
    }

    public void onResult(String imageurl) {
        JSCallback jsCallback =  AppContext.getInstance().getCallback();
        JSONObject jsonObject = new JSONObject();
        // An empty URL gives errorcode "1" with imageurl "", and otherwise errorcode "0" with the
        // URL; both are sent as a JsResult2 with 200.
        if (TextUtils.isEmpty(imageurl)) {
            try {
                jsonObject.putOpt("errorcode", "1");
                jsonObject.putOpt("imageurl", "");
                Log.d(TAG, "picture fail: " + jsonObject);
                jsCallback.invoke(new JsResult2(200, jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.putOpt("errorcode", "0");
                jsonObject.putOpt("imageurl", imageurl);
                Log.d(TAG, "picture success: " + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsCallback.invoke(new JsResult2(200, jsonObject));
        }
        // Clearing the stored callback after invoking it keeps the same callback from receiving a
        // second result.
        AppContext.getInstance().setCallback(null);
    }
}
