package com.ixromex.ats_sdk;

/**
 * Told whether every listener was removed from the location server.
 */
public interface AtsOnRemoveMessageListener {
    void onRemoveSuccess(String Data);

    void onRemoveFailed(String Error);
}
