// Stand-in for the Douyin OpenSDK's share-to-contact request, under R8's name w.a_2 (see r.a_2): it is
// read out of the bundle that the share brings, and is whole when that bundle carried something.
package w;

import android.os.Bundle;

public class a_2 {
    public Bundle params;

    public void fromBundle(Bundle bundle) {
        params = bundle;
    }

    public boolean checkArgs() {
        return params != null && !params.isEmpty();
    }
}
