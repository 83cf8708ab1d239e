package com.drarovel.all_in_one.taxi.activities;

import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;

/**
 * Restarts the app from its splash screen (after a profile change or a finished delivery); the
 * splash steps and routing are MultiServiceSplashScreen's.
 */
public class SplashActivity extends MultiServiceSplashScreen {
}
