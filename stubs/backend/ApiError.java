// Part of the stand-in for the app's REST server (see BackendServer): a refused request.
package backend;

/**
 * A refused request: the stand-in answers it with this code and message in the envelope, the way
 * the app's subscribers read it (BaseResponse.getCode/getMsg). Codes the app itself handles:
 * {@link #TOKEN_EXPIRED} makes SignInterceptor refresh the token and resend, {@link #KICKED} and
 * {@link #LOCKED} end the session (the subscribers' system dialog), {@link #NOT_REGISTERED} makes
 * the WeChat/QQ login open the register screen. Any other code is shown as its message.
 */
public final class ApiError extends Exception {
    public static final String TOKEN_EXPIRED = "-9999";
    public static final String KICKED = "66697";
    public static final String LOCKED = "66698";
    public static final String NOT_REGISTERED = "-1002";

    public static final String BAD_PARAM = "-1000";
    public static final String BAD_SIGNATURE = "-1001";
    public static final String WRONG_PASSWORD = "-1003";
    public static final String WRONG_CODE = "-1004";
    public static final String ALREADY_REGISTERED = "-1005";
    public static final String REFRESH_INVALID = "-1006";
    public static final String NOT_FOUND = "-1007";

    public final String code;
    public final Object data;

    public ApiError(String code, String msg) {
        this(code, msg, null);
    }

    public ApiError(String code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
