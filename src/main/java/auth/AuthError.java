/*
 * Holds an authentication failure as three fixed values: a numeric code, a message and a detail
 * text.
 */
package auth;

public final
class AuthError
{
    public final int    errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public
        AuthError(int errorCode, String errorMessage, String errorDetail)
        {
            this.errorCode    = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetail  = errorDetail;
        }
}
