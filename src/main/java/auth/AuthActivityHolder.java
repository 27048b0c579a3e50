/*
 * Holds one AuthActivity reference in a final field that is fixed at construction.
 */
package auth;

import com.tencent.tauth.AuthActivity;

public final
class AuthActivityHolder
{
    public final AuthActivity   activity;

    public
        AuthActivityHolder(AuthActivity activity)
        {
            this.activity = activity;
        }
}
