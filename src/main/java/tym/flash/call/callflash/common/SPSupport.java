/*
 * Reads and writes the shared int settings and on/off flags that the activities, receivers and
 * DenSupport use, all in the private preferences file. Each write commits synchronously.
 */
package tym.flash.call.callflash.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SPSupport {
    public final static String TIME_FLASH = "TIME_FLASH";
    public final static String COUNT_FLASH = "COUNT_FLASH";
    public final static String SEND_MS = "SEND_MS";
    public final static String STATUS_SMS_FLASH = "STATUS_SMS_FLASH";
    public final static String STATUS_CALL_FLASH = "STATUS_CALL_FLASH";

    public static void saveSetting(Context mContext, String keySave, int value) {
        SharedPreferences pre = mContext.getSharedPreferences("mydata", mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        edit.putInt(keySave, value);
        edit.commit();
    }

    public static int getSetting(Context mContext, String keySave) {
        SharedPreferences pre = mContext.getSharedPreferences("mydata", mContext.MODE_PRIVATE);
        // An unset TIME_FLASH thus gives a 1 ms step delay, and an unset COUNT_FLASH gives one
        // flash.
        return pre.getInt(keySave, 1);
    }


    public static void saveStatus(Context mContext, String keySave, boolean status) {
        SharedPreferences pre = mContext.getSharedPreferences("mydata", mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        edit.putBoolean(keySave, status);
        edit.commit();
    }

    public static Boolean getStatus(Context mContext, String keySave) {
        SharedPreferences pre = mContext.getSharedPreferences("mydata", mContext.MODE_PRIVATE);
        // Unset flags read as false, so both kinds of flashing stay off until a switch in
        // MainActivity turns them on.
        return pre.getBoolean(keySave, false);
    }
}
