package backend;

/**
 * Stand-in for the backend's account (log in, OTP, sign-up, documents, terms) endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/account.json, and keeps what the app posts.
 */
public class AccountRoutes {

    private final BackendServer backend;

    AccountRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
