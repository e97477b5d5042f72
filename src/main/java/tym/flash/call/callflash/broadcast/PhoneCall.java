package tym.flash.call.callflash.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import tym.flash.call.callflash.common.DenSupport;
import tym.flash.call.callflash.common.SPSupport;

/**
 * Registers a call state listener when the first phone state broadcast arrives.
 */
public class PhoneCall extends BroadcastReceiver {
    // The one listener of the process; later broadcasts find it and register none.
    static PhoneState registered;

    public PhoneCall() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            TelephonyManager tmgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (registered == null) {
                PhoneState phoneListener = new PhoneState(context);
                tmgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                registered = phoneListener;
            }
        } catch (Exception e) {
            Log.e("PhoneCall", "Call state listener not registered", e);
        }
    }

    class PhoneState extends PhoneStateListener {
        Context context;

        public PhoneState(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // An unset key reads as false, so flashing stays off until enabled.
            if (SPSupport.getStatus(context, SPSupport.STATUS_CALL_FLASH)) {
                // The camera is opened only with call flash on; closeFlash releases it again.
                // initCam reuses a camera that is already open.
                DenSupport.flashSupport(context).initCam();
                // Flash while the phone rings, stop otherwise
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    DenSupport.flashSupport(context).openFlash();
                } else {
                    DenSupport.flashSupport(context).closeFlash();
                }
            }
        }
    }
}
