package backend;

/**
 * Stand-in for the backend's home, notification, profile and settings endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/home.json, and keeps what the app posts.
 */
public class HomeRoutes {

    private final BackendServer backend;

    HomeRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
