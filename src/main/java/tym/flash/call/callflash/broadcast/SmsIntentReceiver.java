/*
 * Flashes the torch for each broadcast it receives while the SMS flash flag is on, without
 * checking the intent's action or contents.
 */
package tym.flash.call.callflash.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tym.flash.call.callflash.common.DenSupport;
import tym.flash.call.callflash.common.SPSupport;

public class SmsIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (SPSupport.getStatus(context, SPSupport.STATUS_SMS_FLASH)) {
            // The camera is opened first because the flash steps use it.
            DenSupport.flashSupport(context).initCam();
            DenSupport.flashSupport(context).openFlash();
        }
    }
}
