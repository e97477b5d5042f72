/*
 * Checks MainActivity under Robolectric. launch() resolves the launcher intent from the manifest
 * and builds the activity with it. The tests then click its switches, its settings button and its
 * share text, and read back the stored preferences and the intents it started. Each switch is
 * checked twice: once for the value saved, and again after a fresh launch, to see that the value
 * is shown.
 */
package tym.flash.call.callflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tym.flash.call.callflash.common.SPSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does, from the manifest's launcher entry. */
    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest's launcher entry names MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and isShown() can be true.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensMainActivityWithBothSwitches() {
        MainActivity main = launch();
        assertTrue(main.findViewById(R.id.sCall).isShown());
        assertTrue(main.findViewById(R.id.sSMS).isShown());
    }

    @Test
    public void callSwitchShowsAndSavesCallFlash() {
        assertSwitchKeeps(R.id.sCall, SPSupport.STATUS_CALL_FLASH);
    }

    @Test
    public void smsSwitchShowsAndSavesSmsFlash() {
        assertSwitchKeeps(R.id.sSMS, SPSupport.STATUS_SMS_FLASH);
    }

    /**
     * Both switches start off because an unset key reads as false. A click stores true, and a new
     * launch shows the switch checked, so the activity reads the value from SPSupport when it
     * builds the view. A second click stores false again.
     */
    private void assertSwitchKeeps(int id, String key) {
        SwitchCompat toggle = launch().findViewById(id);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(SPSupport.getStatus(RuntimeEnvironment.getApplication(), key));
        toggle = launch().findViewById(id);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(SPSupport.getStatus(RuntimeEnvironment.getApplication(), key));
    }

    @Test
    public void settingLinkOpensSettingsAndUpArrowReturns() {
        MainActivity main = launch();
        main.findViewById(R.id.btnSetting).performClick();
        // Takes the intent the click started. Robolectric only records it and launches nothing, so
        // the test builds SettingActivity from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertEquals("Setting Flash", settings.getTitle());
        // android.R.id.home is the menu id of the action bar's up arrow. Only the settings screen
        // finishes; MainActivity stays open.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareOpensSmsWithStoreLink() {
        MainActivity main = launch();
        // The share intent is expected to open the messaging app through the mms-sms type, with a
        // Play Store details link in sms_body.
        main.findViewById(R.id.tvShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("vnd.android-dir/mms-sms", share.getType());
        assertTrue(share.getStringExtra("sms_body").startsWith("https://play.google.com/store/apps/details?id="));
    }
}
