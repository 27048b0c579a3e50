// Stand-in for the QQ Open SDK's com.tencent.connect.common.AssistActivity (the QQ Open SDK is not
// served by Maven Central): the activity that waits for QQ's answer and hands it back as its result.
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
