// Stand-in for StartApp's ad SDK: the slider shows nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppAd {
    /**
     * Shows nothing, unlike StartApp's method, which displays a slider.
     */
    public static void showSlider(Activity activity) {
    }
}
