/*
 * Settings screen for the flash sequence: one seek bar chooses how many times the torch lights (1
 * to 10), the other the delay between toggles (10 to 250 ms). Both start from the stored values
 * and save on every progress change. DenSupport reads these keys again on each step, so a change
 * applies even to a running sequence. The test button runs that same sequence, and the toolbar's
 * up arrow closes the screen.
 */
package tym.flash.call.callflash;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import tym.flash.call.callflash.common.DenSupport;
import tym.flash.call.callflash.common.SPSupport;

public class SettingActivity extends AppCompatActivity {
    Toolbar toolbar;
    IndicatorSeekBar seekBar_Time, seekBar_Count;
    TextView tvCountFl, tvTimeFl, tvTest;
    LinearLayout btnTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        seekBar_Time = findViewById(R.id.seekTime);
        seekBar_Count = findViewById(R.id.seekBar_count);
        tvCountFl = findViewById(R.id.tvCountFlash);
        tvTimeFl = findViewById(R.id.tvtimeFlash);
        btnTest = findViewById(R.id.btnTest);
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above makes this action bar non-null; the up arrow it enables
        // is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Setting Flash");

        setUpSeekTime();
        setUpSeekCount();

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera is opened on each tap so openFlash finds it ready; the sequence's
                // closeFlash releases it.
                DenSupport.flashSupport(SettingActivity.this).initCam();
                DenSupport.flashSupport(SettingActivity.this).openFlash();
            }
        });
    }

    void setUpSeekCount() {
        // An unset key reads as getSetting's default of 1, which is also this slider's minimum.
        tvCountFl.setText(SPSupport.getSetting(this, SPSupport.COUNT_FLASH) + "");
        seekBar_Count.getBuilder()
                .setMax(10f)
                .setMin(1f)
                .setProgress(SPSupport.getSetting(this, SPSupport.COUNT_FLASH))
                .setTickType(2)
                .setTickColor(Color.parseColor("#0000FF"))
                .apply();


        seekBar_Count.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Stored on every change, not only on release; DenSupport stops once its torch-on
                // count reaches this value.
                SPSupport.saveSetting(SettingActivity.this, SPSupport.COUNT_FLASH, progress);
                tvCountFl.setText(progress + "");
            }

            // The remaining callbacks are required by the listener interface and do nothing.
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    void setUpSeekTime() {
        // An unset key reads as 1 here too, below this slider's minimum of 10.
        tvTimeFl.setText(SPSupport.getSetting(this, SPSupport.TIME_FLASH) + "");
        seekBar_Time.getBuilder()
                .setMax(250f)
                .setMin(10f)
                .setProgress(SPSupport.getSetting(this, SPSupport.TIME_FLASH))
                .setTickType(2)
                .setTickColor(Color.parseColor("#0000FF"))
                .apply();
        seekBar_Time.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // DenSupport waits this many ms between toggles, so one on-off cycle lasts twice
                // the value; for example, 100 gives 200 ms.
                SPSupport.saveSetting(SettingActivity.this, SPSupport.TIME_FLASH, progress);
                tvTimeFl.setText(progress + " ms");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish returns to the screen that started this one.
                finish();
                return true;
            default:
                // Items other than up fall back to the superclass handling.
                return super.onOptionsItemSelected(item);
        }

    }
}
