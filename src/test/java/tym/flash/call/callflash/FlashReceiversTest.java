/*
 * Checks what the app's broadcast receivers do with the torch. Each test turns the stored call or
 * SMS switch on, sends phone-state or SMS broadcasts, moves the main looper's clock forward, and
 * compares the steps RecordingCamera logged. setUp stores a count of 3 and an interval of 100 ms,
 * so a full sequence reads torch@0, off@100, torch@200, off@300, torch@400, closed@400.
 */
package tym.flash.call.callflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tym.flash.call.callflash.common.SPSupport;

/** Broadcasts sent to the app, reaching the receivers that its manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class FlashReceiversTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Must run before the saves and broadcasts, so no record, DenSupport or call listener is
        // left over from an earlier test.
        RecordingCamera.reset();
        // Three flashes with 100 ms steps give the timestamps every test below expects.
        SPSupport.saveSetting(context, SPSupport.COUNT_FLASH, 3);
        SPSupport.saveSetting(context, SPSupport.TIME_FLASH, 100);
    }

    private void phoneState(int callState) {
        // The call state is set before the broadcast, so it is already in place when the broadcast
        // is handled.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(callState);
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    private void sms() {
        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
    }

    /**
     * Runs the main-looper tasks that fall due within ms, and moves on the uptime clock that
     * RecordingCamera stamps its steps with.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void ringingFlashesUntilTheCallMovesOn() {
        SPSupport.saveStatus(context, SPSupport.STATUS_CALL_FLASH, true);
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        // At 150 ms the torch has lit at 0 and gone off at 100. Going off-hook closes the camera
        // at 150, before the torch@200 step.
        idle(150);
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle(1000);
        assertEquals("[torch@0, off@100, closed@150]", RecordingCamera.steps.toString());
    }

    @Test
    public void smsRunsOneSequenceOfCountFlashes() {
        SPSupport.saveStatus(context, SPSupport.STATUS_SMS_FLASH, true);
        sms();
        idle(1000);
        assertEquals("[torch@0, off@100, torch@200, off@300, torch@400, closed@400]", RecordingCamera.steps.toString());
        assertEquals(0, RecordingCamera.held);
    }

    /**
     * Neither switch is stored, so getStatus gives false for both, and the camera is never opened.
     */
    @Test
    public void nothingLightsWhileBothFlashesAreOff() {
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        sms();
        idle(1000);
        assertTrue(RecordingCamera.steps.isEmpty());
        assertEquals(0, RecordingCamera.held);
    }

    @Test
    public void sequenceCutShortLeavesTheFullCountForTheNext() {
        SPSupport.saveStatus(context, SPSupport.STATUS_CALL_FLASH, true);
        SPSupport.saveStatus(context, SPSupport.STATUS_SMS_FLASH, true);
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        idle(50);
        phoneState(TelephonyManager.CALL_STATE_IDLE);
        // Emptying the list also restarts RecordingCamera's timestamps at 0 with the SMS's first
        // step, and leaves flashes() counting only that sequence.
        RecordingCamera.steps.clear();
        sms();
        idle(1000);
        assertEquals(3, RecordingCamera.flashes());
    }

    @Test
    public void smsDuringARingKeepsOneSequence() {
        SPSupport.saveStatus(context, SPSupport.STATUS_CALL_FLASH, true);
        SPSupport.saveStatus(context, SPSupport.STATUS_SMS_FLASH, true);
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        idle(50);
        sms();
        idle(1000);
        assertEquals("[torch@0, off@50, torch@150, off@250, torch@350, closed@350]", RecordingCamera.steps.toString());
    }
}
