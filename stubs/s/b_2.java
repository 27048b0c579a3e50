// Stand-in for the Douyin OpenSDK's base response, under R8's name s.b_2 (see r.a_2): the error code,
// message and extras that a response bundle carries, and the type of the response.
package s;

import android.os.Bundle;

public abstract class b_2 {
    public int errorCode;
    public String errorMsg;
    public Bundle extras;

    public abstract int getType();

    /** A response is whole once it has a type; the error fields may stay empty. */
    public boolean checkArgs() {
        return getType() > 0;
    }
}
