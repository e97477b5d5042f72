package tym.flash.call.callflash.common;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Process-wide torch blinker driven by a Handler.
 */
public class DenSupport {
    private static DenSupport flashSupports;
    Context mContext;
    Camera.Parameters p;
    Camera mCamera;
    boolean onFlash = false;
    Handler handler = new Handler();
    int count = 0;

    public DenSupport(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only the application Context of the first caller is kept; later arguments are ignored. The
     * Handler binds to the looper of the thread that first calls this.
     */
    public static DenSupport flashSupport(Context mContext) {
        if (flashSupports == null) {
            flashSupports = new DenSupport(mContext.getApplicationContext());
        }
        return flashSupports;
    }

    public void initCam() {
        if (mCamera == null || p == null) {
            mCamera = Camera.open();
            p = mCamera.getParameters();
        }
    }

    /**
     * Each step toggles the torch, and count rises only on on-steps. With COUNT_FLASH 3 and
     * TIME_FLASH 100 the steps are on, off, on, off, on, then closeFlash at once, 400 ms in all.
     */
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
            // onFlash stays true after a stop, so the next sequence opens with an off step.
            onFlash = !onFlash;
            //stop runFlasher:
            if (count >= SPSupport.getSetting(mContext, SPSupport.COUNT_FLASH)) {
                count = 0;
                closeFlash();
                handler.removeCallbacks(runFlasher);
            } else {
                handler.postDelayed(runFlasher, SPSupport.getSetting(mContext, SPSupport.TIME_FLASH));
            }

        }
    };

    /**
     * Runs the first step on the next loop turn. initCam must have run first, or p and mCamera are
     * null.
     */
    public void openFlash() {
        handler.removeCallbacks(runFlasher);
        handler.post(runFlasher);
    }

    /**
     * Also cancels any pending step and resets count, so the next sequence gives COUNT_FLASH
     * flashes again, and releases the camera, so the next initCam opens it anew.
     */
    public void closeFlash() {
        p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(p);
        mCamera.stopPreview();
        handler.removeCallbacks(runFlasher);
        count = 0;
        mCamera.release();
        mCamera = null;
    }
}
