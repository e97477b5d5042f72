/*
 * Main screen that turns call and SMS flashing on or off and links to the other screens. Its two
 * switches are loaded from the stored flags in SPSupport and write each change back at once, and
 * the receivers read those same flags when a call or message arrives. Push messaging is
 * initialised here with OneSignal before any view is set up.
 */
package tym.flash.call.callflash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.onesignal.OneSignal;

import tym.flash.call.callflash.common.SPSupport;

public class MainActivity extends AppCompatActivity {
    LinearLayout btnSetting;
    SwitchCompat sCall, sSMS;
    TextView tvShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        OneSignal.startInit(this).init();

        btnSetting = findViewById(R.id.btnSetting);
        sCall = findViewById(R.id.sCall);
        sSMS = findViewById(R.id.sSMS);
        tvShare = findViewById(R.id.tvShare);
        // The switches are loaded before their listeners are attached, so this initial setChecked
        // saves nothing.
        sCall.setChecked(SPSupport.getStatus(this, SPSupport.STATUS_CALL_FLASH));
        sSMS.setChecked(SPSupport.getStatus(this,SPSupport.STATUS_SMS_FLASH));

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        sCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sCall.setChecked(b);
                // commit writes synchronously, so the next broadcast already sees the new flag.
                SPSupport.saveStatus(MainActivity.this, SPSupport.STATUS_CALL_FLASH, b);
            }
        });

        sSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sSMS.setChecked(b);
                SPSupport.saveStatus(MainActivity.this, SPSupport.STATUS_SMS_FLASH, b);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A VIEW intent typed as the SMS directory opens a messaging app with sms_body as
                // its draft text.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("sms_body", "https://play.google.com/store/apps/details?id=com.flashcall.ozaz");
                sendIntent.setType("vnd.android-dir/mms-sms");
                // Throws ActivityNotFoundException if no installed app handles this intent.
                startActivity(sendIntent);
            }
        });


    }
}
