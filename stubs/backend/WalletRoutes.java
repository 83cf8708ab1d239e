package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the backend's wallet, card and payment gateway endpoints, and the carpooling home
 * (see {@link BackendServer}): answers them from the store, seeded by stubs/backend/seed/wallet.json,
 * and keeps what the app posts. A balance is the sum of the user's transactions. A card or gateway
 * payment is a billing service: it stays unpaid until a test's own call pays it, and the wallet is
 * credited only with a paid payment.
 */
public class WalletRoutes {

    /** Transactions a page. */
    static final int PAGE = 9;

    private final BackendServer backend;

    WalletRoutes(BackendServer backend) {
        this.backend = backend;
        backend.route("user/wallet/transaction", this::transactions);
        backend.route("user/transfer-money", this::transfer);
        backend.route("user/cards", this::cards);
        backend.route("user/card/delete", this::deleteCard);
        backend.route("user/card/make-payment", this::payWithCard);
        backend.route("user/wallet/addMoney", this::addMoney);
        backend.route("user/online/make-payment", this::onlinePayment);
        backend.route("user/online/payment-status", this::paymentStatus);
        backend.route("user/YoPaymentRequest", this::mobileMoney);
        backend.route("user/n-genius/generate-payment-url", this::onlinePayment);
        backend.route("user/n-genius/check-payment-status", this::referenceStatus);
        backend.route("user/carpooling/main-screen", this::carpooling);
        backend.route("user/save-card", this::saveCard);
        backend.route("user/telr-save-card", this::saveGatewayCard);
        backend.route("user/paygate/redirect", this::payGatePage);
        backend.route("user/pagoplux/save-card-web-view", this::pagoPage);
        backend.route("user/paypal", this::paypalPage);
        backend.route("user/payriff/create-order", this::payriffPage);
        backend.route("user/payriff/check-payment", this::payriffCheck);
        backend.route("user/generateTelebirrPayUrl", this::telebirrPage);
        backend.route("user/peach/PaymentCheckout", this::peachPage);
        backend.route("/", this::providerPage);
        backend.route("user/interswitch/payment-initiate/user", this::cardInitiate);
        backend.route("user/interswitch/payment-confirmation/user", this::cardConfirmation);
        backend.route("user/webxpay/make-payment/user", this::webxpayPage);
        backend.route("webxpay/return-callback", this::webxpayReturn);
        backend.route("/charge/mobile_charge", this::cardCharge);
        backend.route("card-gateway/advice", this::cardAdvice);
        backend.route("user/uniwallet/get-networks", this::networks);
        backend.route("user/uniwallet/name-enquiry", this::nameEnquiry);
        backend.route("user/uniwallet/debit-request", this::debitRequest);
        backend.route("user/uniwallet/check-request", this::checkRequest);
    }

    /** The user's balance: what was received less what was paid. */
    public double balance(int userId) throws JSONException {
        double balance = 0;
        JSONArray transactions = backend.store().getJSONArray("wallet_transactions");
        for (int i = 0; i < transactions.length(); i++) {
            JSONObject transaction = transactions.getJSONObject(i);
            if (transaction.getInt("user_id") == userId) {
                balance += (transaction.getInt("type") == 1 ? 1 : -1) * transaction.getDouble("amount");
            }
        }
        return balance;
    }

    /** The card's gateway takes the card's payments from now on: a test's own call. */
    public void pay(String cardId) throws JSONException {
        backend.find("wallet_cards", "card_id", cardId).put("pays", true);
    }

    /** The mobile-money account (or new card, by its last four digits) pays the requests made to it from now on: a test's own call. */
    public void approve(String accountNo) throws JSONException {
        backend.store().getJSONArray("wallet_paying_accounts").put(accountNo);
    }

    /** The gateway settles a pending online payment, paid or failed: a test's own call. */
    public void settle(String transactionId, boolean paid) throws JSONException {
        backend.find("wallet_payments", "transaction_id", transactionId).put("status", paid ? "success" : "failed");
    }

    /**
     * Where the gateway's page of a payment (the address the app's web view loaded) leads now: the
     * payment's success address once paid, its fail address once failed, null while it is pending.
     */
    public String leadsTo(String pageUrl) throws JSONException {
        java.util.regex.Matcher reference = java.util.regex.Pattern.compile("(?i)(?:reference|token)=([0-9]+)").matcher(pageUrl);
        reference.find();
        JSONObject payment = backend.find("wallet_payments", "transaction_id", reference.group(1));
        switch (payment.getString("status")) {
            case "success":
                return payment.getString("success_url");
            case "failed":
                return payment.getString("fail_url");
            default:
                return null;
        }
    }

    private JSONObject transactions(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        // filter 1 received, 2 paid, 3 all
        String filter = call.params.getOrDefault("filter", "3");
        int page = Integer.parseInt(call.params.getOrDefault("page", "1"));
        JSONArray mine = new JSONArray();
        JSONArray transactions = backend.store().getJSONArray("wallet_transactions");
        for (int i = transactions.length() - 1; i >= 0; i--) {
            JSONObject transaction = transactions.getJSONObject(i);
            if (transaction.getInt("user_id") == user.getInt("id")
                    && (filter.equals("3") || filter.equals("" + transaction.getInt("type")))) {
                mine.put(new JSONObject()
                        .put("transaction_name", transaction.getString("transaction_name"))
                        .put("date", transaction.getString("date"))
                        .put("amount", String.format("%.2f", transaction.getDouble("amount")))
                        .put("value_color", transaction.getInt("type") == 1 ? "2e7d32" : "c62828")
                        .put("icon", "")
                        .put("amount_received_from", transaction.optString("from"))
                        .put("amount_transferred_to", transaction.optString("to")));
            }
        }
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, mine.length()); i++) {
            shown.put(mine.get(i));
        }
        return BackendServer.ok(new JSONObject()
                        .put("wallet_balance", String.format("%.2f", balance(user.getInt("id"))))
                        .put("recent_transactoin", shown))
                .put("next_page_url", page * PAGE < mine.length()
                        ? "https://backend.example/multi-service-v2/public/api/user/wallet/transaction?page=" + (page + 1) : "");
    }

    private JSONObject transfer(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject receiver = backend.find("users", "id", call.params.get("receiver_id"));
        double amount = amount(call);
        if (receiver == null || receiver.getInt("id") == user.getInt("id")) {
            return BackendServer.zero("No such receiver");
        }
        if (!(amount > 0) || amount > balance(user.getInt("id"))) {
            return BackendServer.zero("Insufficient wallet balance");
        }
        String sender = user.getString("first_name") + " " + user.getString("last_name");
        String to = receiver.getString("first_name") + " " + receiver.getString("last_name");
        record(user.getInt("id"), 2, amount, "Money transferred").put("to", to);
        record(receiver.getInt("id"), 1, amount, "Money received").put("from", sender);
        return BackendServer.done("Money transferred to " + to);
    }

    private JSONObject cards(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        // the cards of the payment option sent, or all of them
        String option = call.params.get("payment_option");
        JSONArray mine = new JSONArray();
        JSONArray cards = backend.store().getJSONArray("wallet_cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getInt("user_id") == user.getInt("id") && (option == null || option.equals(card.optString("payment_option")))) {
                mine.put(new JSONObject().put("card_id", card.getString("card_id"))
                        .put("card_number", card.getString("card_number")).put("card_type", card.getString("card_type"))
                        .put("exp_month", card.getString("exp_month")).put("exp_year", card.getString("exp_year")));
            }
        }
        return mine.length() == 0 ? BackendServer.zero("No card saved") : BackendServer.ok(mine);
    }

    private JSONObject deleteCard(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray cards = backend.store().getJSONArray("wallet_cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getInt("user_id") == user.getInt("id") && card.getString("card_id").equals(call.params.get("card_id"))) {
                cards.remove(i);
                return BackendServer.done("Card deleted");
            }
        }
        return BackendServer.zero("No such card");
    }

    private JSONObject payWithCard(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject refused = byCard(user, call.params.get("card_id"), amount(call));
        return refused != null ? refused : BackendServer.done("Payment done");
    }

    /**
     * The user's saved card pays the amount: its gateway declines unless a test has let the card
     * pay; a paid payment is kept. The refusal, or null once paid.
     */
    JSONObject byCard(JSONObject user, String cardId, double amount) throws JSONException {
        JSONObject card = backend.find("wallet_cards", "card_id", cardId);
        if (card == null || card.getInt("user_id") != user.getInt("id")) {
            return BackendServer.zero("No such card");
        }
        if (!card.optBoolean("pays")) {
            return BackendServer.zero("Payment declined");
        }
        if (!(amount > 0)) {
            return BackendServer.zero("Enter a valid amount");
        }
        payment(user, amount).put("status", "success");
        return null;
    }

    /** The user's wallet pays the amount from its balance, refused when the balance is short: the refusal, or null once paid. */
    JSONObject fromBalance(JSONObject user, double amount, String name) throws JSONException {
        if (!(amount > 0) || amount > balance(user.getInt("id"))) {
            return BackendServer.zero("Insufficient wallet balance");
        }
        record(user.getInt("id"), 2, amount, name);
        return null;
    }

    /** An online payment starts pending at its gateway. */
    private JSONObject onlinePayment(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double amount = amount(call);
        if (!(amount > 0)) {
            return BackendServer.zero("Enter a valid amount");
        }
        JSONObject payment = payment(user, amount);
        String id = payment.getString("transaction_id");
        // the provider's page carries the transaction as its token; settled, paid or not, it leads to the redirect address
        String redirect = "https://backend.example/multi-service-v2/public/api/online/return?reference=" + id;
        payment.put("success_url", redirect).put("fail_url", redirect);
        return BackendServer.ok(new JSONObject().put("transaction_id", id).put("reference", id).put("status", "pending")
                        .put("url", "https://samafricaonline.com/sam_pay/public/merchantpayment?token=" + id)
                        .put("redirect_url", redirect)
                        .put("payment_url", "https://backend.example/pay?reference=" + id))
                .put("message", "Approve the payment at your provider");
    }

    private JSONObject paymentStatus(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = mine(call.params.get("transaction_id"), user);
        if (payment == null) {
            return BackendServer.zero("No such transaction");
        }
        return BackendServer.ok(new JSONObject().put("request_status", payment.getString("status"))
                .put("payment_status", payment.getString("status").equals("success")));
    }

    /** A payment by reference: taken, or still pending. */
    private JSONObject referenceStatus(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = mine(call.params.get("reference"), user);
        if (payment == null) {
            return BackendServer.zero("No such payment");
        }
        return payment.getString("status").equals("success") ? BackendServer.done("Payment received") : BackendServer.zero("Payment pending");
    }

    /** A mobile-money request is declined unless a test has let the account pay. */
    private JSONObject mobileMoney(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double amount = amount(call);
        if (!(amount > 0)) {
            return BackendServer.zero("Enter a valid amount");
        }
        if (!backend.store().getJSONArray("wallet_paying_accounts").toString().contains("\"" + call.params.get("account_no") + "\"")) {
            return BackendServer.zero("The account declined the payment");
        }
        payment(user, amount).put("status", "success");
        return BackendServer.done("Payment received");
    }

    private JSONObject payment(JSONObject user, double amount) throws JSONException {
        JSONArray payments = backend.store().getJSONArray("wallet_payments");
        JSONObject payment = new JSONObject().put("transaction_id", "" + (payments.length() + 1))
                .put("user_id", user.getInt("id")).put("amount", amount).put("status", "pending").put("credited", false);
        payments.put(payment);
        return payment;
    }

    /** The user's own payment of this id; null where there is none (or no user). */
    private JSONObject mine(String id, JSONObject user) throws JSONException {
        JSONObject payment = backend.find("wallet_payments", "transaction_id", id);
        return user == null || payment == null || payment.getInt("user_id") != user.getInt("id") ? null : payment;
    }

    /** Credits its user's wallet with the payment once it is paid, once: false where it isn't paid or is credited. */
    private boolean credit(JSONObject payment) throws JSONException {
        if (!payment.getString("status").equals("success") || payment.getBoolean("credited")) {
            return false;
        }
        payment.put("credited", true);
        record(payment.getInt("user_id"), 1, payment.getDouble("amount"), "Money added");
        return true;
    }

    /**
     * Uses up a paid payment of the user covering the amount that no order used and no wallet was
     * credited with yet: false where there is none.
     */
    public boolean spend(int userId, double amount) throws JSONException {
        JSONArray payments = backend.store().getJSONArray("wallet_payments");
        for (int i = 0; i < payments.length(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            if (payment.getInt("user_id") == userId && payment.getString("status").equals("success")
                    && !payment.getBoolean("credited") && payment.getDouble("amount") >= amount - 0.005) {
                payment.put("credited", true);
                return true;
            }
        }
        return false;
    }

    /** Credits the wallet with a paid payment of this amount that wasn't credited yet. */
    private JSONObject addMoney(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double amount = amount(call);
        // a payment of a provider's page is the payer's who posts its reference
        JSONObject paid = backend.find("wallet_payments", "transaction_id", call.params.get("transactionReference"));
        if (paid != null && paid.getInt("user_id") == 0) {
            paid.put("user_id", user.getInt("id"));
        }
        JSONArray payments = backend.store().getJSONArray("wallet_payments");
        for (int i = 0; i < payments.length(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            if (payment.getInt("user_id") == user.getInt("id") && payment.getDouble("amount") == amount && credit(payment)) {
                return BackendServer.done("Money added to wallet");
            }
        }
        return BackendServer.zero("No payment of this amount was received");
    }

    /** A card is kept as its gateway's token would be: masked, with its type and expiry. */
    private JSONObject saveCard(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String number = call.params.getOrDefault("cc_number", "").replace(" ", "");
        if (!number.matches("[0-9]{12,19}") || call.params.getOrDefault("exp_month", "").isEmpty()) {
            return BackendServer.zero("Invalid card details");
        }
        keep(user, number.substring(number.length() - 4), call.params.getOrDefault("card_type", number.startsWith("5") ? "MASTER" : "VISA"),
                call.params.get("exp_month"), call.params.get("exp_year"), call.params.getOrDefault("payment_option", ""));
        return BackendServer.done("Card saved");
    }

    /** A card that a gateway's page took, kept by its token for that gateway (the slug), its expiry as month/year. */
    private JSONObject saveGatewayCard(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String[] expiry = call.params.getOrDefault("expire_date", "").split("/");
        String last4 = call.params.getOrDefault("last_4digit", "");
        if (call.params.getOrDefault("token", "").isEmpty() || !last4.matches("[0-9]{4}") || expiry.length != 2) {
            return BackendServer.zero("Invalid card details");
        }
        keep(user, last4, "", expiry[0], expiry[1], call.params.getOrDefault("slug", "").toUpperCase())
                .put("token", call.params.get("token"));
        return BackendServer.done("Card saved");
    }

    /** Keeps a card of the user under the next card id. */
    private JSONObject keep(JSONObject user, String last4, String type, String month, String year, String option) throws JSONException {
        JSONArray cards = backend.store().getJSONArray("wallet_cards");
        int id = 1;
        for (int i = 0; i < cards.length(); i++) {
            id = Math.max(id, cards.getJSONObject(i).getInt("card_id") + 1);
        }
        JSONObject card = new JSONObject().put("card_id", "" + id).put("user_id", user.getInt("id"))
                .put("card_number", "**** **** **** " + last4).put("card_type", type)
                .put("exp_month", month).put("exp_year", year).put("payment_option", option);
        cards.put(card);
        return card;
    }

    /**
     * A payment made on the gateway's page: pending, with the addresses its page leads to once it
     * is paid or failed (of no amount where none is given: a card's check); null where the user
     * isn't signed in.
     */
    private JSONObject page(BackendServer.Received call, JSONObject user, String success, String fail) throws JSONException {
        if (user == null) {
            return null;
        }
        JSONObject payment = payment(user, Double.isNaN(amount(call)) ? 0 : amount(call));
        String id = payment.getString("transaction_id");
        return payment.put("success_url", success + "?reference=" + id).put("fail_url", fail + "?reference=" + id)
                .put("page", "https://backend.example/multi-service-v2/public/api/gateway/page?reference=" + id);
    }

    private JSONObject payGatePage(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = page(call, user, "https://backend.example/multi-service-v2/public/paymentcomplate",
                "https://backend.example/multi-service-v2/public/paymentfail");
        return payment == null ? BackendServer.unauthenticated()
                : BackendServer.ok(new JSONObject().put("webview_url", payment.getString("page")));
    }

    private JSONObject pagoPage(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = page(call, user, "https://backend.example/multi-service-v2/public/api/pagoplux/success",
                "https://backend.example/multi-service-v2/public/api/pagoplux/fail");
        return payment == null ? BackendServer.unauthenticated() : BackendServer.ok(new JSONObject()
                .put("web_view_data", payment.getString("page")).put("success_url", payment.getString("success_url"))
                .put("fail_url", payment.getString("fail_url")));
    }

    private JSONObject paypalPage(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = page(call, user, "https://backend.example/multi-service-v2/public/api/paypal/success",
                "https://backend.example/multi-service-v2/public/api/paypal/fail");
        return payment == null ? BackendServer.unauthenticated()
                : BackendServer.ok(new JSONObject().put("data", payment.getString("page")));
    }

    private JSONObject payriffPage(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = page(call, user, "https://backend.example/multi-service-v2/public/api/payriff/paymentcomplate",
                "https://backend.example/multi-service-v2/public/api/payriff/paymentfail");
        return payment == null ? BackendServer.unauthenticated() : BackendServer.ok(new JSONObject()
                .put("data", payment.getString("page")).put("transaction_id", payment.getInt("transaction_id")));
    }

    /** Credits the wallet with the paid payment of the order, once. */
    private JSONObject payriffCheck(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = mine(call.params.get("transaction_id"), user);
        if (payment == null) {
            return BackendServer.zero("No such payment");
        }
        return credit(payment) ? BackendServer.done("Money added to wallet") : BackendServer.zero("Payment not received");
    }

    private JSONObject telebirrPage(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = page(call, user, "https://backend.example/multi-service-v2/public/api/telebirr/success",
                "https://backend.example/multi-service-v2/public/api/telebirr/fail");
        return payment == null ? BackendServer.unauthenticated() : BackendServer.ok(new JSONObject()
                .put("url", payment.getString("page")).put("success_url", payment.getString("success_url"))
                .put("fail_url", payment.getString("fail_url")));
    }

    private JSONObject peachPage(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = page(call, user, "https://backend.example/multi-service-v2/public/api/peach/success",
                "https://backend.example/multi-service-v2/public/api/peach/fail");
        return payment == null ? BackendServer.unauthenticated() : BackendServer.ok(new JSONObject()
                .put("web_view", payment.getString("page")).put("success_url", payment.getString("success_url"))
                .put("fail_url", payment.getString("fail_url")));
    }

    /**
     * The provider's page the app opens itself (at its root, with the amount and the app's
     * reference): a payment of that amount under that reference, of no user yet, pending; paid, it
     * leads to the success address with the site and the reference, failed to the error address.
     */
    private JSONObject providerPage(BackendServer.Received call, JSONObject user) throws JSONException {
        String reference = call.params.get("TransactionReference");
        if (reference == null || !call.params.getOrDefault("Amount", "").matches("[0-9]+(\\.[0-9]+)?")) {
            return null;
        }
        JSONObject payment = backend.find("wallet_payments", "transaction_id", reference);
        if (payment == null) {
            String back = "?SiteCode=" + call.params.get("SiteCode") + "&TransactionReference=" + reference;
            payment = new JSONObject().put("transaction_id", reference).put("user_id", 0)
                    .put("amount", Double.parseDouble(call.params.get("Amount"))).put("status", "pending").put("credited", false)
                    .put("success_url", call.params.get("successUrl") + back).put("fail_url", call.params.get("ErrorUrl") + back);
            backend.store().getJSONArray("wallet_payments").put(payment);
        }
        return BackendServer.ok(new JSONObject().put("amount", payment.getDouble("amount")).put("status", payment.getString("status")));
    }

    /**
     * A card payment waits for the OTP the card's bank sends, or, for a visa card, for the bank's
     * page, which returns to the gateway's callback either way: its confirmation follows the payment.
     */
    private JSONObject cardInitiate(BackendServer.Received call, JSONObject user) throws JSONException {
        String callback = "https://qa.interswitchng.com/collections/api/v1/pay/cardinalCallBack";
        JSONObject payment = page(call, user, callback, callback);
        if (payment == null) {
            return BackendServer.unauthenticated();
        }
        if (!call.params.getOrDefault("pan", "").matches("[0-9]{12,19}")) {
            payment.put("status", "failed");
            return BackendServer.zero("Invalid card details");
        }
        String id = payment.getString("transaction_id");
        boolean page = "visa".equals(call.params.get("card_type"));
        payment.put("success_url", callback).put("fail_url", callback);
        return BackendServer.ok(new JSONObject().put("transaction_id", id).put("auth_data", "auth" + id)
                        .put("response_code", page ? "S0" : "T0").put("payment_url", payment.getString("page")))
                .put("message", page ? "Confirm the payment on your bank's page" : "Enter the OTP sent to your phone");
    }

    private JSONObject cardConfirmation(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = mine(call.params.get("transaction_id"), user);
        if (payment == null) {
            return BackendServer.zero("No such payment");
        }
        return payment.getString("status").equals("success") ? BackendServer.done("Payment confirmed") : BackendServer.zero("Payment declined");
    }

    /** The provider's page for the amount; once settled it returns to the backend's callback. */
    private JSONObject webxpayPage(BackendServer.Received call, JSONObject user) throws JSONException {
        String callback = "https://api.example/multi-service-v2/public/api/webxpay/return-callback";
        JSONObject payment = page(call, user, callback, callback);
        return payment == null ? BackendServer.unauthenticated() : BackendServer.ok(new JSONObject()
                .put("payment_url", payment.put("success_url", callback).put("fail_url", callback).getString("page")));
    }

    /** The provider returns the payment of its reference to the backend, paid ("success") or not: a paid one is credited, once. */
    private JSONObject webxpayReturn(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = backend.find("wallet_payments", "transaction_id", call.params.get("reference"));
        if (payment == null || payment.getBoolean("credited")) {
            return BackendServer.zero("No such payment");
        }
        return credit(payment.put("status", call.params.get("status"))) ? BackendServer.done("Money added to wallet")
                : BackendServer.zero("Payment not received");
    }

    /**
     * The card payment library's charge of a new card (known by its last four digits) to its
     * customer's e-mail, in cents: declined unless a test has let that card pay, a paid payment else.
     */
    private JSONObject cardCharge(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payer = backend.findUser(call.params.getOrDefault("email", ""));
        if (payer == null || !backend.store().getJSONArray("wallet_paying_accounts").toString().contains("\"" + call.params.get("last4") + "\"")) {
            return new JSONObject().put("status", "0").put("message", "Declined");
        }
        String id = payment(payer, amount(call) / 100).put("status", "success").getString("transaction_id");
        return new JSONObject().put("status", "1").put("message", "Approved").put("reference", "T" + id).put("trans", id);
    }

    /** The card gateway tells of a transaction it has taken: a paid payment of its user, kept once. */
    private JSONObject cardAdvice(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payer = backend.find("users", "id", call.params.get("user"));
        if (payer == null || backend.find("wallet_payments", "tranref", call.params.get("tranref")) != null) {
            return BackendServer.zero("No such transaction");
        }
        payment(payer, amount(call)).put("status", "success").put("tranref", call.params.get("tranref"));
        return BackendServer.done("Transaction taken");
    }

    private JSONObject networks(BackendServer.Received call, JSONObject user) throws JSONException {
        return user == null ? BackendServer.unauthenticated() : BackendServer.ok(backend.store().getJSONArray("wallet_networks"));
    }

    /** The name the mobile-money number is registered under. */
    private JSONObject nameEnquiry(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject holder = backend.findUser(call.params.getOrDefault("phone_number", ""));
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        if (holder == null) {
            return BackendServer.zero("No wallet for this number");
        }
        return BackendServer.ok(new JSONObject().put("name", holder.getString("first_name") + " " + holder.getString("last_name"))
                .put("phone_number", call.params.get("phone_number")).put("network", call.params.get("network")));
    }

    /** The debit waits for the holder to approve it on the phone: a test's own call settles it. */
    private JSONObject debitRequest(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double amount = amount(call);
        if (!(amount > 0)) {
            return BackendServer.zero("Enter a valid amount");
        }
        return BackendServer.ok(new JSONObject().put("reference_id", payment(user, amount).getString("transaction_id")))
                .put("message", "Approve the debit on your phone");
    }

    /** Credits the wallet with the approved debit, once. */
    private JSONObject checkRequest(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject payment = mine(call.params.get("reference_id"), user);
        if (payment == null) {
            return BackendServer.zero("No such payment");
        }
        return credit(payment) ? BackendServer.done("Payment received") : BackendServer.zero("Payment pending");
    }

    private JSONObject carpooling(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray offered = backend.store().getJSONArray("carpooling_rides");
        return BackendServer.ok(new JSONObject().put("offer_rides", offered))
                .put("message", offered.length() + " rides offered near you");
    }

    /** The amount posted, NaN where it isn't a number. */
    private static double amount(BackendServer.Received call) {
        try {
            return Double.parseDouble(call.params.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private JSONObject record(int userId, int type, double amount, String name) throws JSONException {
        JSONObject transaction = new JSONObject().put("user_id", userId).put("type", type).put("amount", amount)
                .put("transaction_name", name).put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        backend.store().getJSONArray("wallet_transactions").put(transaction);
        return transaction;
    }

}
