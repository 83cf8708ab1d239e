package backend;

/**
 * Stand-in for the backend's handyman endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/handyman.json, and keeps what the app posts.
 */
public class HandymanRoutes {

    private final BackendServer backend;

    HandymanRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
