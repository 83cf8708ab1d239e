package backend;

/**
 * Stand-in for the backend's wallet, card and payment gateway (and carpooling) endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/wallet.json, and keeps what the app posts.
 */
public class WalletRoutes {

    private final BackendServer backend;

    WalletRoutes(BackendServer backend) {
        this.backend = backend;
    }
}
