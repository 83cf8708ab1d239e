/*
 * Relays screenshot capture callbacks to the session: a release re-enables screenshots, and each
 * sequence records the given quality with the data monitor, if there is one, before running a
 * screenshot.
 */
package com.lanviza;


final class ScreenshotListener implements com.lanviza.capture.ScreenshotListener {

    private LanviZaSession session;

    ScreenshotListener(LanviZaSession session) {
        this.session = session;
    }

    @Override
    public final void onRelease() {
        session.enableScreenshots();
    }

    @Override
    public final void onSequence(int quality) {
        if (session.dataMonitor != null) {
            session.dataMonitor.record(0L, quality);
        }

        session.runScreenshot();
    }
}
