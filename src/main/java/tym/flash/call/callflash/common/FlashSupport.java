/*
 * Blinks the camera torch through a Handler. openFlash posts a step that toggles torch mode,
 * counts each switch to on, and reposts itself after TIME_FLASH ms until the count equals
 * COUNT_FLASH, reading both values from SPRSupport. initCam must run before openFlash, and one
 * shared instance holds the camera, parameters and counter.
 */
package tym.flash.call.callflash.common;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

public class FlashSupport {
    private static FlashSupport flashSupports;
    Context mContext;
    Camera.Parameters p;
    Camera mCamera;
    boolean onFlash = false;
    /**
     * Created with the instance, so steps run on the looper of the thread that first calls
     * flashSupport.
     */
    Handler handler = new Handler();
    int count = 0;

    public FlashSupport(Context mContext) {
        this.mContext = mContext;
    }

    public static FlashSupport flashSupport(Context mContext) {
        if (flashSupports == null) {
            flashSupports = new FlashSupport(mContext);
        }
        return flashSupports;
    }

    public void initCam() {
        if (mCamera == null || p == null) {
            mCamera = Camera.open();
            p = mCamera.getParameters();
        }
    }

    Runnable runFlasher = new Runnable() {
        @Override
        public void run() {
            if (onFlash) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                count++;
            }
            mCamera.setParameters(p);
            mCamera.startPreview();
            onFlash = !onFlash;
            //stop runFlasher:
            if (count == SPRSupport.getSetting(mContext, SPRSupport.COUNT_FLASH)) {
                count = 0;
                closeFlash();
                handler.removeCallbacks(runFlasher);
            } else {
                handler.postDelayed(runFlasher, SPRSupport.getSetting(mContext, SPRSupport.TIME_FLASH));
            }

        }
    };

    public void openFlash() {
        handler.post(runFlasher);
    }

    public void closeFlash() {
        p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(p);
        mCamera.stopPreview();
        // The camera stays open, so a later initCam reuses it.
        handler.removeCallbacks(runFlasher);
    }
}
