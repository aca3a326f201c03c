/*
 * Checks the setting/picture bridge call, from the gallery through HiddenUploadImgActivity to the
 * stub upload server and back to the page. Each test writes a small JPEG into the files dir and
 * answers the activity's pick request with that file. It then waits for the page's answer. With a
 * token issued by the stub server and stored under user_config, the upload succeeds with errorcode
 * 0. With none, the answer is errorcode 1 with an empty imageurl, and the server sees no call. The
 * third test recreates the activity while the gallery is open and checks that the gallery isn't
 * asked for again.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.cyvonex.fengxiao.app.task.HiddenUploadImgActivity;
import com.cyvonex.fengxiao.host.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ApiClient;
import unnamed.HyperHelper;

/** setting/picture: the gallery's image goes up through the upload service to storage, its address to the page. */
@RunWith(RobolectricTestRunner.class)
public class PictureUploadTest {

    private StubServer server;
    private Activity activity;
    private BridgePage page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        // Rebuilds the shared API client and sets its token, so a client built by an earlier test
        // isn't reused.
        ApiClient.resetRetrofit();
        ApiClient.setToken("-1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HyperHelper.init(RuntimeEnvironment.getApplication(), true);
        HyperHelper.registerModule(SettingModule.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new BridgePage(activity);
    }

    @Test
    public void galleryImageIsUploadedAndItsAddressAnswered() throws Exception {
        // The upload goes through only with a token the stub server issued, stored under
        // user_config. The refused test skips both steps.
        String token = server.issueToken("13800000000");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit().putString("token", token).commit();

        JSONObject data = pickFromGallery();

        assertEquals("0", data.getString("errorcode"));
        String url = data.getString("imageurl");
        assertTrue(url, url.startsWith("https://www.app.example/vos/"));
        // The first request the server got at / carries the name upload_gallery.jpg.
        assertTrue(server.calls("/").get(0).text().contains("upload_gallery.jpg"));
    }

    @Test
    public void uploadTheServerRefusesIsReportedToThePage() throws Exception {
        JSONObject data = pickFromGallery();

        assertEquals("1", data.getString("errorcode"));
        assertEquals("", data.getString("imageurl"));
        assertTrue(server.calls("/").isEmpty());
    }

    @Test
    public void galleryOpenAcrossARotationIsPickedOnceAndUploaded() throws Exception {
        String token = server.issueToken("13800000000");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit().putString("token", token).commit();
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page.call("setting", "picture", "isphotoalbum=1");
        ActivityController<HiddenUploadImgActivity> controller =
                Robolectric.buildActivity(HiddenUploadImgActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // The pick intent is kept from the first instance, so its result can be delivered after
        // recreation.
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;

        controller.recreate();
        Activity upload = controller.get();
        // Drains everything the recreated activity started for a result; none of it may be a
        // second ACTION_PICK.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(upload).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("the gallery opened again", Intent.ACTION_PICK, started.intent.getAction());
        }
        // The result goes to the new instance, matched against the pick intent the old one
        // started.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        long deadline = System.currentTimeMillis() + 15000;
        while (page.answer("picture") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0", page.answer("picture").getJSONObject("data").getString("errorcode"));
        assertTrue(upload.isFinishing());
    }

    private JSONObject pickFromGallery() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page.call("setting", "picture", "isphotoalbum=1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenUploadImgActivity.class.getName(), intent.getComponent().getClassName());
        Activity upload = Robolectric.buildActivity(HiddenUploadImgActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(upload);
        // Once set up, the upload activity has already started the gallery for a result.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        // The upload runs off the main thread. The loop idles the main looper so its answer
        // reaches the web view, and gives up after 15 seconds. After that, answer returns null and
        // the call below fails.
        long deadline = System.currentTimeMillis() + 15000;
        while (page.answer("picture") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The upload activity finishes itself once the page has been answered.
        assertTrue(upload.isFinishing());
        return page.answer("picture").getJSONObject("data");
    }
}
