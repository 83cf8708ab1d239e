package com.lanviza.options;

/**
 * The features a session records and how, as the server's option tokens set them
 * (see {@link OptionsParser}).
 */
public interface FeatureOptions {
    int getJpegQuality();

    boolean isLogcatEnabled();

    boolean isMemoryEnabled();

    boolean isVideoEnabled();

    boolean isVideoOnlyWifiEnabled();

    boolean isDataOnlyWifiEnabled();

    boolean isCpuEnabled();

    boolean isMicrophoneEnabled();

    boolean isRecordAudioEnabled();

    boolean isPhoneSignalEnabled();

    boolean isGpsEnabled();

    boolean isWifiEnabled();

    boolean isBatteryEnabled();

    boolean isNetworkEnabled();

    boolean isShakeForFeedback();

    boolean isVideoFrontCamera();

    boolean isAnrEnabled();

    long getSessionLengthCap();

    boolean isHideUserInput();

    boolean isRecordOnBackground();

    boolean isAnonymousEnabled();

    boolean isTesterEmailVerifyNeeded();

    long getScreenshotInterval();

    float getVideoScale();
}
