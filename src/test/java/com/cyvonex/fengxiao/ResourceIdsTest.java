package com.cyvonex.fengxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource numbers written into the code resolve to resources of the type the code uses them as. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsInTheCodeResolve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // MainActivity, MainFragment, PersonFragment: findViewById(2131296478)
        assertEquals("id/hyperView", res.getResourceTypeName(2131296478) + "/" + res.getResourceEntryName(2131296478));
        // MainCardViewTabLayoutActivity: setContentView(2131492896), tab title 2131296671
        assertEquals("layout", res.getResourceTypeName(2131492896));
        assertEquals("name", res.getResourceEntryName(2131296671));
        // ResetPasswordActivity colours, SetPasswordActivity icons, PreferenceStore keys, MediaService sound
        assertNotNull(res.getColorStateList(2131099703, null));
        assertNotNull(res.getDrawable(2131230933, null));
        assertEquals("pref_first_flag", context.getString(2131689664));
        try (AssetFileDescriptor fd = res.openRawResourceFd(2131623955)) {
            assertNotNull(fd);
        }
        // LiveActivity's gift popup animation style
        assertEquals("style", res.getResourceTypeName(2131755539));
    }
}
