package com.drarovel.all_in_one.taxi.socketManager;

/**
 * Events of the live-location socket, handed to the connection listener once the socket is
 * connected. One instance for the whole process, like the connection it belongs to.
 */
public class AtsEventManager {
    private static AtsEventManager atsEventManager;
    private final AtsConnectionManager atsConnectionManager;

    private AtsEventManager(AtsConnectionManager atsConnectionManager) {
        this.atsConnectionManager = atsConnectionManager;
    }

    /**
     * The first call creates the instance for the given connection; later calls return it.
     */
    public static AtsEventManager getInstance(AtsConnectionManager atsConnectionManager) {
        if (atsEventManager == null) {
            atsEventManager = new AtsEventManager(atsConnectionManager);
        }
        return atsEventManager;
    }
}
