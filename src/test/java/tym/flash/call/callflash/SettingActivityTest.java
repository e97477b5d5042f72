/*
 * Checks SettingActivity's two seek bars and its test button. open() builds a new activity each
 * time and keeps it in a field, so text() reads that activity's labels. The count bar covers 1 to
 * 10 with progress 0 meaning 1. The interval bar covers 10 to 250 ms, so its progress is the
 * interval minus 10. Each move of a bar saves the new value at once. The test button runs the
 * stored pattern, and reads the count while the pattern runs.
 */
package tym.flash.call.callflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tym.flash.call.callflash.common.SPSupport;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Context context;
    private SettingActivity settings;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        RecordingCamera.reset();
    }

    private IndicatorSeekBar open(int barId) {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return settings.findViewById(barId);
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void countBarStartsAtOneAndSavesEachMove() {
        IndicatorSeekBar bar = open(R.id.seekBar_count);
        assertEquals(0, bar.getProgress());
        assertEquals("1", text(R.id.tvCountFlash));
        // Opening the screen writes nothing to preferences; the label shows 1 from getSetting's
        // default.
        assertTrue(context.getSharedPreferences("mydata", Context.MODE_PRIVATE).getAll().isEmpty());
        // The bar's listener gets min plus progress, so the top of the bar saves 10.
        bar.setProgress(bar.getMax());
        assertEquals(10, SPSupport.getSetting(context, SPSupport.COUNT_FLASH));
        assertEquals("10", text(R.id.tvCountFlash));
    }

    @Test
    public void intervalBarStartsAtStoredIntervalAndSavesEachMove() {
        SPSupport.saveSetting(context, SPSupport.TIME_FLASH, 120);
        IndicatorSeekBar bar = open(R.id.seekTime);
        // A stored 120 ms minus the minimum of 10 gives progress 110.
        assertEquals(110, bar.getProgress());
        bar.setProgress(0);
        // Progress 0 plus the minimum of 10 saves 10 ms.
        assertEquals(10, SPSupport.getSetting(context, SPSupport.TIME_FLASH));
        assertEquals("10 ms", text(R.id.tvtimeFlash));
        bar.setProgress(bar.getMax());
        assertEquals(250, SPSupport.getSetting(context, SPSupport.TIME_FLASH));
    }

    @Test
    public void testButtonRunsTheStoredPattern() {
        SPSupport.saveSetting(context, SPSupport.COUNT_FLASH, 3);
        SPSupport.saveSetting(context, SPSupport.TIME_FLASH, 100);
        open(R.id.seekBar_count);
        settings.findViewById(R.id.btnTest).performClick();
        // One second covers the 400 ms that three flashes at 100 ms need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[torch@0, off@100, torch@200, off@300, torch@400, closed@400]", RecordingCamera.steps.toString());
        assertEquals(0, RecordingCamera.held);
    }

    @Test
    public void loweringTheCountDuringATestStopsTheSequence() {
        SPSupport.saveSetting(context, SPSupport.COUNT_FLASH, 5);
        SPSupport.saveSetting(context, SPSupport.TIME_FLASH, 100);
        IndicatorSeekBar bar = open(R.id.seekBar_count);
        settings.findViewById(R.id.btnTest).performClick();
        // At 250 ms the torch has lit at 0 and 200 and gone off at 100. Setting the count to 1
        // turns the off step at 300 into the last one, with the camera closed right after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        bar.setProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[torch@0, off@100, torch@200, off@300, closed@300]", RecordingCamera.steps.toString());
    }
}
