/*
 * A mutable holder of recording settings that OptionsParser fills in and returns as
 * FeatureOptions. Each field has a getter from that interface and a setter that stores the value
 * without checking it. The field initializers give the defaults: every feature flag is off, JPEG
 * quality is 80, video scale is 1, sessions are capped at 15 minutes, and screenshots come every
 * second. OptionsParser's own constants repeat these numbers, so a change to one default must be
 * made in both places.
 */
package com.lanviza.options;

public final class Options implements FeatureOptions {

    /**
     * OptionsParser sets 80, 64 or 32 here; setJpegQuality accepts any int.
     */
    private int jpegQuality = 80;
    /**
     * OptionsParser sets 1 for "high" quality or when it has no Context, and 0.5 otherwise.
     */
    private float videoScale = 1f;
    private boolean logcatEnabled = false;
    private boolean memoryEnabled = false;
    private boolean videoEnabled = false;
    /**
     * Turned on by both the "video-only-wifi" and "data-only-wifi" tokens.
     */
    private boolean videoOnlyWifiEnabled = false;
    private boolean dataOnlyWifiEnabled = false;
    private boolean cpuEnabled = false;
    private boolean phoneSignalEnabled = false;
    private boolean gpsEnabled = false;
    private boolean wifiEnabled = false;
    private boolean microphoneEnabled = false;
    private boolean recordAudioEnabled = false;
    private boolean batteryEnabled = false;
    private boolean networkEnabled = false;
    private boolean shakeForFeedback = false;
    private boolean videoFrontCamera = false;
    private boolean hideUserInput = false;
    private boolean recordOnBackground = false;
    private boolean anonymousEnabled = false;
    private boolean testerEmailVerifyNeeded = false;
    private boolean anrEnabled = false;
    /**
     * Milliseconds: 15 × 60 × 1000 = 900,000. OptionsParser stores -1 here for "unlimited".
     */
    private long sessionLengthCap = 15L * 60L * 1000L;
    /**
     * Milliseconds between screenshots; OptionsParser clamps its own input to 500 to 5000, but
     * this field and its setter do not.
     */
    private long screenshotInterval = 1000L;

    @Override
    public final int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public final boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    @Override
    public final boolean isMemoryEnabled() {
        return memoryEnabled;
    }

    @Override
    public final boolean isVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public final boolean isVideoOnlyWifiEnabled() {
        return videoOnlyWifiEnabled;
    }

    @Override
    public final boolean isDataOnlyWifiEnabled() {
        return dataOnlyWifiEnabled;
    }

    @Override
    public final boolean isCpuEnabled() {
        return cpuEnabled;
    }

    @Override
    public final boolean isMicrophoneEnabled() {
        return microphoneEnabled;
    }

    @Override
    public final boolean isRecordAudioEnabled() {
        return recordAudioEnabled;
    }

    @Override
    public final boolean isPhoneSignalEnabled() {
        return phoneSignalEnabled;
    }

    @Override
    public final boolean isGpsEnabled() {
        return gpsEnabled;
    }

    @Override
    public final boolean isWifiEnabled() {
        return wifiEnabled;
    }

    @Override
    public final boolean isBatteryEnabled() {
        return batteryEnabled;
    }

    @Override
    public final boolean isNetworkEnabled() {
        return networkEnabled;
    }

    @Override
    public final boolean isShakeForFeedback() {
        return shakeForFeedback;
    }

    @Override
    public final boolean isVideoFrontCamera() {
        return videoFrontCamera;
    }

    @Override
    public final boolean isAnrEnabled() {
        return anrEnabled;
    }

    /**
     * Returns milliseconds, or -1 when the parser was given "unlimited".
     */
    @Override
    public final long getSessionLengthCap() {
        return sessionLengthCap;
    }

    @Override
    public final boolean isHideUserInput() {
        return hideUserInput;
    }

    @Override
    public final boolean isRecordOnBackground() {
        return recordOnBackground;
    }

    @Override
    public final boolean isAnonymousEnabled() {
        return anonymousEnabled;
    }

    @Override
    public final boolean isTesterEmailVerifyNeeded() {
        return testerEmailVerifyNeeded;
    }

    /**
     * Returns milliseconds; the parser turns "screenshot-interval=2" into 2000.
     */
    @Override
    public final long getScreenshotInterval() {
        return screenshotInterval;
    }

    public final void setJpegQuality(int value) {
        jpegQuality = value;
    }

    public final void setVideoScale(float value) {
        videoScale = value;
    }

    @Override
    public final float getVideoScale() {
        return videoScale;
    }

    public final void setLogcatEnabled(boolean value) {
        logcatEnabled = value;
    }

    public final void setMemoryEnabled(boolean value) {
        this.memoryEnabled = value;
    }

    public final void setVideoEnabled(boolean value) {
        this.videoEnabled = value;
    }

    public final void setVideoOnlyWifiEnabled(boolean value) {
        this.videoOnlyWifiEnabled = value;
    }

    public final void setDataOnlyWifiEnabled(boolean value) {
        this.dataOnlyWifiEnabled = value;
    }

    public final void setCpuEnabled(boolean value) {
        cpuEnabled = value;
    }

    public final void setPhoneSignalEnabled(boolean value) {
        phoneSignalEnabled = value;
    }

    public final void setGpsEnabled(boolean value) {
        gpsEnabled = value;
    }

    public final void setWifiEnabled(boolean value) {
        this.wifiEnabled = value;
    }

    public final void setMicrophoneEnabled(boolean value) {
        this.microphoneEnabled = value;
    }

    public final void setRecordAudioEnabled(boolean value) {
        this.recordAudioEnabled = value;
    }

    public final void setBatteryEnabled(boolean value) {
        this.batteryEnabled = value;
    }

    public final void setNetworkEnabled(boolean value) {
        this.networkEnabled = value;
    }

    /**
     * Stores the value as given; -1 is the value the parser uses to mean no cap.
     */
    public final void setSessionLengthCap(long value) {
        sessionLengthCap = value;
    }

    /**
     * No clamping happens here, so a direct call can set a value outside the parser's 500 to 5000
     * range.
     */
    public final void setScreenshotInterval(long value) {
        screenshotInterval = value;
    }

    public final void setShakeForFeedback(boolean value) {
        shakeForFeedback = value;
    }

    public final void setVideoFrontCamera(boolean value) {
        videoFrontCamera = value;
    }

    public final void setHideUserInput(boolean value) {
        hideUserInput = value;
    }

    public final void setRecordOnBackground(boolean value) {
        recordOnBackground = value;
    }

    public final void setAnonymousEnabled(boolean value) {
        anonymousEnabled = value;
    }

    public final void setTesterEmailVerifyNeeded(boolean value) {
        testerEmailVerifyNeeded = true;
    }

    public final void setAnrEnabled(boolean value) {
        anrEnabled = value;
    }

    /**
     * Produces a one-line text form for logging; the long fields use %d, which String.format
     * accepts for long.
     */
    @Override
    public final String toString() {
        return String.format("Options{" +
                "jpegQuality=%d, " +
                "logcatEnabled=%b, " +
                "memoryEnabled=%b, " +
                "videoEnabled=%b, " +
                "videoOnlyWifiEnabled=%b, " +
                "dataOnlyWifiEnabled=%b, " +
                "cpuEnabled=%b, " +
                "phoneSignalEnabled=%b, " +
                "gpsEnabled=%b, " +
                "wifiEnabled=%b, " +
                "microphoneEnabled=%b, " +
                "batteryEnabled=%b, " +
                "networkEnabled=%b, " +
                "sessionLengthCap=%d," +
                "screenshotInterval=%d, " +
                "shakeForFeedback=%b, " +
                "hideUserInput=%b, " +
                "recordOnBackground=%b, " +
                "anonymousEnabled=%b, " +
                "testerEmailVerifyNeeded=%b, " +
                "anrEnabled=%b, " +
                "recordAudioEnabled=%b}",
                jpegQuality,
                logcatEnabled,
                memoryEnabled,
                videoEnabled,
                videoOnlyWifiEnabled,
                dataOnlyWifiEnabled,
                cpuEnabled,
                phoneSignalEnabled,
                gpsEnabled,
                wifiEnabled,
                microphoneEnabled,
                batteryEnabled,
                networkEnabled,
                sessionLengthCap,
                screenshotInterval,
                shakeForFeedback,
                hideUserInput,
                recordOnBackground,
                anonymousEnabled,
                testerEmailVerifyNeeded,
                anrEnabled,
                recordAudioEnabled);
    }

}
