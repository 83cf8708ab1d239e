package backend;

/**
 * Stand-in for the backend's taxi ride (tracking, cancel, fare, history, chat) endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/ride.json, and keeps what the app posts.
 */
public class RideRoutes {

    private final BackendServer backend;

    RideRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
