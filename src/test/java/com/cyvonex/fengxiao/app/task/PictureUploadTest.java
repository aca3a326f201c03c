package com.cyvonex.fengxiao.app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.cyvonex.fengxiao.base.BaseApplication;
import com.cyvonex.fengxiao.host.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.JsResult2;

/** A page's picture upload: the gallery's image goes up through the upload service to storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PictureUploadTest {

    private StubServer server;
    private JsResult2 answer;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        ApiClient.resetRetrofit();
        ApiClient.setToken("-1");
        AppContext.getInstance().setCallback(data -> answer = (JsResult2) data);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void galleryImageIsUploadedAndItsAddressAnswered() throws Exception {
        login();

        pickFromGallery();

        assertEquals("0", answer.data.getString("errorcode"));
        String url = answer.data.getString("imageurl");
        assertTrue(url, url.startsWith("https://www.app.example/vos/"));
        StubServer.Call upload = server.calls("/").get(0);
        assertTrue(upload.text().contains("upload_gallery.jpg"));
    }

    @Test
    public void uploadTheServerRefusesIsReportedToThePage() throws Exception {
        pickFromGallery();

        assertEquals("1", answer.data.getString("errorcode"));
        assertEquals("", answer.data.getString("imageurl"));
        assertTrue(server.calls("/").isEmpty());
    }

    private void login() {
        String token = server.issueToken("13800000000");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit().putString("token", token).commit();
    }

    private void pickFromGallery() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiddenUploadImgActivity.class).putExtra("photos", true);
        Activity activity = Robolectric.buildActivity(HiddenUploadImgActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        long deadline = System.currentTimeMillis() + 15000;
        while (answer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the page got no answer", answer != null);
        assertTrue(activity.isFinishing());
    }
}
