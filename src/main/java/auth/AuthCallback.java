/*
 * Reports an auth result as a completion payload, an error, a cancellation or an integer warning
 * code.
 */
package auth;

public
interface AuthCallback
{
    void onComplete(Object payload);
    void onError(AuthError ex);
    void onCancel();
    void onWarning(int code);
}
