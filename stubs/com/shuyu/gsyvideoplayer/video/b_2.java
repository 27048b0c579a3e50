/*
 * Stand-in for the GSYVideoPlayer view that app.core2.DialogClickListener starts (the player library
 * is not served): the platform's VideoView, which plays its video on startPlayLogic.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.widget.VideoView;

public class b_2 extends VideoView {
    public b_2(Context context) {
        super(context);
    }

    public void startPlayLogic() {
        start();
    }
}
