/*
 * Static helpers that keep int settings and boolean flags in the app-private preferences file.
 * Every call opens that file by name, so the class holds no state.
 */
package tym.flash.call.callflash.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Same keys, file name and defaults as SPSupport, so either class reads what the other wrote.
 */
public class SPRSupport {
    public final static String TIME_FLASH = "TIME_FLASH";
    public final static String COUNT_FLASH = "COUNT_FLASH";
    public final static String STATUS_SMS_FLASH = "STATUS_SMS_FLASH";
    public final static String STATUS_CALL_FLASH = "STATUS_CALL_FLASH";

    public static void saveSetting(Context mContext, String keySave, int value) {
        SharedPreferences pre = mContext.getSharedPreferences("mydata", mContext.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        edit.putInt(keySave, value);
        // commit writes before returning, so a read straight after sees the value.
        edit.commit();
    }

    public static int getSetting(Context mContext, String keySave) {
        SharedPreferences pre = mContext.getSharedPreferences("mydata", mContext.MODE_PRIVATE);
        // Unset keys read as 1.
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
        // Unset flags read as false; the primitive is boxed, so the result is never null.
        return pre.getBoolean(keySave, false);
    }
}
