package com.ixromex.ats_sdk;

/**
 * Told whether listening to an ATS id succeeded, then given each message pushed for that id.
 */
public interface AtsOnAddMessageListener {
    void onRegistrationSuccess(String atsId);

    void onRegistrationFailed(String Error);

    void onMessage(String Data);
}
