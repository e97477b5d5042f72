/*
 * Stand-in for the OneSignal push-notification SDK, which the registry here cannot resolve (its
 * 3.x POM asks for a firebase-messaging range that is not served). A push service is not rebuilt:
 * startInit(Context).init() does nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
