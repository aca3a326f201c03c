/*
 * Robolectric test of the debug environment picker. It checks that the list shows three
 * environments, and that picking one and confirming changes the address DynamicHostUtil gives. A
 * row click opens a confirm dialog; its positive button applies the choice and shows a toast with
 * the restart notice. tearDown sets the EnvironmentManager singleton back to "default", because
 * the choice lives in that shared instance and would otherwise carry into later tests.
 */
package com.cyvonex.app.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.app.debug.config.view.SelectEnvActivity;
import com.cyvonex.sdk.ppt.helper.DynamicHostUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EnvironmentManager;

/** The debug picker lists the environments of the debug file; the one confirmed is where the URL providers point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectEnvTest {

    @After
    public void tearDown() {
        EnvironmentManager.getInstance().environment = "default";
    }

    @Test
    public void pickedEnvironmentIsTheOneTheUrlProviderGives() {
        SelectEnvActivity picker = Robolectric.buildActivity(SelectEnvActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.debug_activity_select_env_content_list);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("online", envText(list, 0));
        assertEquals("pre", envText(list, 1));
        assertEquals("test", envText(list, 2));

        // Clicks the "pre" row at position 1. The URL checked below is the one DynamicHostUtil
        // gives after this choice is confirmed.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirm posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(picker.getString(R.string.lib_debug_debug_select_env_restart_app_notice),
                ShadowToast.getTextOfLatestToast());
        assertEquals("https://staging-a.example/#/courseware/interactive", new DynamicHostUtil().getUrl());
    }

    private static String envText(RecyclerView list, int position) {
        TextView text = list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.debug_select_env_list_item_env_text);
        return text.getText().toString();
    }
}
