package com.lanviza;

/**
 * Names the SDK shares with its server and screens: server method names (sent as ?method=),
 * form field names, intent extras, preference keys and the texts it logs or shows.
 */
public final class ApiMethods {

    // server methods
    public static final String TIMED_REQUEST = "startSession";
    public static final String KEY = "getKey";
    public static final String CONFIG = "getConfig";
    public static final String EVENTS = "addEvents";
    public static final String GZIP_DATA = "addEventsGzip";
    public static final String SYNC = "sync";
    public static final String REPORT = "report";
    public static final String SESSION = "addText";
    public static final String FEEDBACK = "addData";
    public static final String PING = "endSession";
    public static final String UPLOAD_IMAGE = "uploadScreenshot";
    public static final String AUDIO_UPLOAD = "uploadAudio";
    public static final String VIDEO = "uploadVideo";
    public static final String CRASH = "crash";
    public static final String CRASH_REPORT = "crashReport";
    public static final String REPORT_CRASH = "reportCrash";
    public static final String BUILD_INFO = "buildInfo";
    public static final String HASHED_EMAILS_METHOD = "verifyHashedEmails";
    public static final String VERIFY_EMAIL_METHOD = "signUpTester";

    // form fields
    public static final String API_KEY = "apiKey";
    public static final String APP_TOKEN = "appToken";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String PLATFORM = "platform";
    public static final String PLATFORM_ID = "platformId";
    public static final String START_TIME = "startTime";
    public static final String DEVICE_DATA = "deviceData";
    public static final String BUNDLE_UID = "bundleUid";
    public static final String ANONYMOUS_SESSION_START_TIME = "anonymousStartTime";
    public static final String SESSION_METADATA = "sessionMetadata";
    public static final String ACTIVITY_KEY = "activity";

    // fields of the intent event (type 9)
    public static final String INTENT_ACTIVITY = "activity";
    public static final String INTENT_REQUEST_CODE = "requestCode";
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_ACTION = "action";
    public static final String INTENT_CATEGORIES = "categories";
    public static final String INTENT_EXTRAS = "extras";
    public static final String INTENT_RESOLVED_APPS = "resolvedApps";

    // intent extras of the feedback screen; the callers name the same extra in several forms
    public static final String EXTRA_SESSION_TOKEN = "com.lanviza.extra.sessionToken";
    public static final String EXTRA_SESSION_DURATION = "com.lanviza.extra.duration";
    public static final String EXTRA_DURATION = EXTRA_SESSION_DURATION;
    public static final String EXTRA_TIMESTAMP = EXTRA_SESSION_DURATION;
    public static final String EXTRA_SERVER_ENDPOINT = "com.lanviza.extra.endpoint";
    public static final String EXTRA_ENDPOINT = EXTRA_SERVER_ENDPOINT;
    public static final String EXTRA_SETTINGS = EXTRA_SERVER_ENDPOINT;
    public static final String EXTRA_FEEDBACK_OPTIONS = "com.lanviza.extra.feedbackOptions";
    public static final String EXTRA_OPTIONS = EXTRA_FEEDBACK_OPTIONS;
    public static final String EXTRA_DATA = "com.lanviza.extra.data";

    // preferences
    public static final String TOS_ACCEPTED_KEY = "lanviza.tosAccepted";

    // class and field names looked for when capturing views
    public static final String WRAPPED_VIEW_CLASS = "com.lanviza.views.SecureSurfaceView";
    public static final String WRAPPER_FIELD_NAME = "canvasWrapper";
    public static final String OVERLAY_VIEW_CLASS = "com.lanviza.views.OverlayView";
    public static final String MEASURED_VIEW_CLASS_NAME = "com.lanviza.views.SecureView";

    // texts
    public static final String ACCOUNT_CHOOSER_TITLE = "Choose your account";
    public static final String ADD_ACCOUNT_LABEL = "Add account...";
    public static final String SINGLE_ACCOUNT_MESSAGE = "One account on this device, verifying it";
    public static final String START_ACTIVITY_ERROR = "Could not start the main activity";
    public static final String CONNECTION_ERROR = "Could not reach the server, please check your internet connection.";
    public static final String GENERIC_ERROR = "Something went wrong, please try again.";
    public static final String PROMPT_TITLE = "Would you like to send feedback?";
    public static final String PROMPT_MESSAGE = "Shake detected, asking for feedback";
    public static final String FEEDBACK_PROMPT_TITLE = PROMPT_TITLE;
    public static final String FEEDBACK_PROMPT_MESSAGE = PROMPT_MESSAGE;
    public static final String FEEDBACK_SENT = "Feedback sent";
    public static final String FEEDBACK_FAILED = "Failed to send feedback";
    public static final String FEEDBACK_CLOSED = "Feedback closed without sending";
    public static final String DIALOG_TITLE = "Notice";
    public static final String DIALOG_MESSAGE = "This build is no longer available.";
    public static final String DIALOG_LOG_MESSAGE = "Showing the build notice";
    public static final String SCREENSHOT_SENT = "Screenshot sent: ";
    public static final String SCREENSHOT_SENT_PREFIX = SCREENSHOT_SENT;
    public static final String SCREENSHOT_ERROR = "Could not take a screenshot";
    public static final String SCREENSHOT_RESEND_FAILED = "Could not resend the screenshot";
    public static final String ERROR_MESSAGE = SCREENSHOT_ERROR;
    public static final String BLACK_SCREENSHOT = "Screenshot is all black, not sending it";
    public static final String BLACK_SCREEN_MESSAGE = BLACK_SCREENSHOT;
    public static final String OUT_OF_MEMORY_MESSAGE = "Out of memory while taking a screenshot";
    public static final String NOT_WRAPPER_MESSAGE = "Surface field holds no canvas wrapper";
    public static final String WRAPPER_VALUE_MESSAGE = "Surface field held: ";

    private ApiMethods() {
    }
}
