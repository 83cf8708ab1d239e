package com.androidnetworking.error;

/**
 * Stand-in for the networking library's failure: either no connection ("connectionError", code 0)
 * or an answer outside 2xx ("responseFromServerError", its HTTP code and body).
 */
public class ANError extends Exception {

    private final String errorDetail;
    private final int errorCode;
    private final String errorBody;

    public ANError(Throwable cause) {
        super(cause);
        this.errorDetail = "connectionError";
        this.errorCode = 0;
        this.errorBody = null;
    }

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorDetail = "responseFromServerError";
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
