// Stand-in for the QQ OpenSDK's AuthActivity (com.tencent.tauth), which no registry here serves: a sign-in
// service is not rebuilt. auth.AuthActivityHolder holds one; nothing starts it.
package com.tencent.tauth;

import android.app.Activity;

public class AuthActivity extends Activity {
}
