package tym.flash.call.callflash.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import tym.flash.call.callflash.common.DenSupport;
import tym.flash.call.callflash.common.SPupport;

/**
 * Registers a call state listener each time a phone state broadcast arrives.
 */
public class PhoneCall extends BroadcastReceiver {

    public PhoneCall() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            TelephonyManager tmgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            PhoneState PhoneListener = new PhoneState(context);
            tmgr.listen(PhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {

        }
    }

    class PhoneState extends PhoneStateListener {
        Context context;

        public PhoneState(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // The camera is opened on any state change, even with call flash off. initCam reuses a
            // camera that is already open.
            DenSupport.flashSupport(context).initCam();
            // This literal key must match SPupport.STATUS_CALL_FLASH. An unset key reads as false,
            // so flashing stays off until enabled.
            if (SPupport.getStatus(context, "STATUS_CALL_FLASH")) {
                // 1 = ringing: flash while the phone rings, stop otherwise
                if (state == 1) {
                    DenSupport.flashSupport(context).openFlash();
                } else {
                    DenSupport.flashSupport(context).closeFlash();
                }
            }
        }
    }
}
