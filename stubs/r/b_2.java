// Stand-in for the Douyin OpenSDK's data handler, under R8's name r.b_2 (see r.a_2): it reads a request
// or response of one type out of a bundle and hands it to the event handler, telling whether it did.
package r;

import android.os.Bundle;

public interface b_2 {
    boolean a(int type, Bundle bundle, a_2 listener);
}
