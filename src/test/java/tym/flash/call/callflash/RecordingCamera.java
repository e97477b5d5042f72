package tym.flash.call.callflash;

import android.hardware.Camera;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import tym.flash.call.callflash.broadcast.PhoneCall;
import tym.flash.call.callflash.common.DenSupport;

/**
 * Robolectric's camera, recording each torch step ("torch@ms" or "off@ms", on startPreview) and
 * each close ("closed@ms", on stopPreview), in ms since the first step recorded, and counting the
 * cameras opened and not yet released.
 */
@Implements(Camera.class)
public class RecordingCamera extends ShadowCamera {
    static final List<String> steps = new ArrayList<>();
    static int held;
    private static long start;

    /** A fresh record, DenSupport and call listener, since Robolectric keeps static fields. */
    static void reset() {
        steps.clear();
        held = 0;
        ReflectionHelpers.setStaticField(DenSupport.class, "flashSupports", null);
        ReflectionHelpers.setStaticField(PhoneCall.class, "registered", null);
    }

    /** Torch steps that no other step turns off at the same instant. */
    static int flashes() {
        int flashes = 0;
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            if (step.startsWith("torch@") && (i + 1 == steps.size() || !steps.get(i + 1).equals(step.replace("torch", "off")))) {
                flashes++;
            }
        }
        return flashes;
    }

    private static void record(String what) {
        if (steps.isEmpty()) {
            start = SystemClock.uptimeMillis();
        }
        steps.add(what + "@" + (SystemClock.uptimeMillis() - start));
    }

    @Implementation
    protected static Camera open() {
        held++;
        return ShadowCamera.open();
    }

    @Implementation
    protected void release() {
        held--;
        super.release();
    }

    @Implementation
    protected void startPreview() {
        record(getParameters().getFlashMode());
        super.startPreview();
    }

    @Implementation
    protected void stopPreview() {
        record("closed");
        super.stopPreview();
    }
}
