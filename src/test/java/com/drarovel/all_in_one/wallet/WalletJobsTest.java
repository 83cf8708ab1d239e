package com.drarovel.all_in_one.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.carpooling.activities.MainActivity;
import com.drarovel.all_in_one.common.ApiClient;
import com.drarovel.all_in_one.common.paymentGateways.FailedTransationActivity;
import com.drarovel.all_in_one.common.paymentGateways.InterSwitchWebviewActivity;
import com.drarovel.all_in_one.common.paymentGateways.InterswitchActivity;
import com.drarovel.all_in_one.common.paymentGateways.KPAYActivity;
import com.drarovel.all_in_one.common.paymentGateways.KPAYwebviewActivity;
import com.drarovel.all_in_one.common.paymentGateways.NgeniusActivity;
import com.drarovel.all_in_one.common.paymentGateways.PagoWebActivity;
import com.drarovel.all_in_one.common.paymentGateways.PaystackWebview;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.common.paymentGateways.SuccessTransationActivity;
import com.drarovel.all_in_one.common.paymentGateways.TelrActivity;
import com.drarovel.all_in_one.common.paymentGateways.UniwalletActivity;
import com.drarovel.all_in_one.common.paymentGateways.UniwalletTransactionActivity;
import com.drarovel.all_in_one.multiService.customization.Ozow;
import com.drarovel.all_in_one.multiService.customization.cinetpay.MyCinetPayActivity;
import com.drarovel.all_in_one.multiService.customization.cinetpay.SuccessCinetPay;
import com.drarovel.all_in_one.multiService.customization.paygate.PayGateActivity;
import com.drarovel.all_in_one.multiService.customization.paystack.PayWithPayStackActivity;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.walletTransfer.WalletTransferActivityNew;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.payu.CardListPayYou;
import com.drarovel.all_in_one.taxi.activities.payu.EnterCardPayu;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.elterix.mobile.sdk.activity.WebviewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cardgateway.CardGatewayServer;

/** The wallet, top-up, transfer and carpooling jobs, from the screen the app reaches. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        StartRun.signIn(backend);
    }

    /** Runs the main looper until the condition holds (or 10 s pass). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private boolean asked(String path) {
        for (BackendServer.Received call : backend.received) {
            if ((call.path + "?" + call.params).contains(path)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the app with this payment option configured after the seeded ones. */
    private void configure(JSONObject option) throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        options.put(option);
        StartRun.follow();
        options.remove(options.length() - 1);
    }

    private static JSONObject option(int id, String slug, String redirect) throws Exception {
        return new JSONObject().put("id", id).put("name", slug.toLowerCase()).put("slug", slug)
                .put("params_arr", new JSONObject().put("api_public_key", "key" + id).put("payment_redirect_url", redirect));
    }

    /** The gateway's page leads the web view to where it leads now, as a browser follows it. */
    private void followPage(WebView page) throws Exception {
        String to = backend.wallet.leadsTo(shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.shouldOverrideUrlLoading(page, to);
        client.onPageStarted(page, to, null);
    }

    /** Opens the top-up, types the amount and pays: the gateway screen it starts. */
    private static Intent topUp(String amount) {
        Activity topUp = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        ((EditText) topUp.findViewById(R.id.edt_amount)).setText(amount);
        topUp.findViewById(R.id.add_money_btn).performClick();
        return shadowOf(topUp).getNextStartedActivity();
    }

    private boolean balanceIs(double balance) {
        try {
            return backend.wallet.balance(1) == balance;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the path is asked in the ten seconds from now, as a status poll still running asks it. */
    private boolean askedInTheNextTenSeconds(String path) throws InterruptedException {
        backend.received.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(500);
        return asked(path);
    }

    private String lastPayment() throws Exception {
        JSONArray payments = backend.store().getJSONArray("wallet_payments");
        return payments.getJSONObject(payments.length() - 1).getString("transaction_id");
    }

    private static String reference(WebView page) {
        return shadowOf(page).getLastLoadedUrl().replaceAll(".*reference=", "");
    }

    @Test
    public void theWalletTabShowsTheBalanceAndTheTransactionsPageByPage() throws Exception {
        List<Activity> screens = StartRun.follow();
        Activity home = screens.get(screens.size() - 1);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_wallet);

        String balance = String.format("%.2f", backend.wallet.balance(1));
        assertTrue(await(() -> StartRun.shows(home.getWindow().getDecorView()).contains(balance)));
        JSONArray transactions = backend.store().getJSONArray("wallet_transactions");
        JSONObject newest = null;
        for (int i = transactions.length() - 1; newest == null; i--) {
            newest = transactions.getJSONObject(i).getInt("user_id") == 1 ? transactions.getJSONObject(i) : null;
        }
        String wallet = StartRun.shows(home.getWindow().getDecorView());
        assertTrue(wallet, wallet.contains("[" + newest.getString("transaction_name") + "] [" + newest.getString("date")
                + "] [INR " + String.format("%.2f", newest.getDouble("amount")) + "]"));
        // the ninth row, scrolled to, asks for the next page
        assertTrue(!asked("page=2"));
        RecyclerView rows = home.findViewById(R.id.placeholder);
        int firstPage = rows.getAdapter().getItemCount();
        rows.scrollToPosition(9);
        assertTrue(await(() -> asked("page=2")));
        // its rows come below the balance and the first page's rows
        assertTrue(await(() -> rows.getAdapter().getItemCount() > firstPage));
    }

    @Test
    public void aTransferMovesMoneyToTheUserFoundAndRefusesAnUnknownOne() throws Exception {
        StartRun.follow();
        Activity transfer = Robolectric.buildActivity(WalletTransferActivity.class).setup().get();
        ((EditText) transfer.findViewById(R.id.edt_phone_login)).setText("987654000");
        transfer.findViewById(R.id.btn_GetDetails).performClick();
        assertTrue(await(() -> "No user found".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) transfer.findViewById(R.id.edt_phone_login)).setText("912345678");
        transfer.findViewById(R.id.btn_GetDetails).performClick();
        assertTrue(await(() -> StartRun.shows(transfer.getWindow().getDecorView()).contains("[Second User]")));
        ((EditText) transfer.findViewById(R.id.ed_enter_money)).setText("50");
        double mine = backend.wallet.balance(1);
        double theirs = backend.wallet.balance(2);
        transfer.findViewById(R.id.btn_send).performClick();

        assertTrue(await(() -> "Money transferred to Second User".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(mine - 50, backend.wallet.balance(1), 0);
        assertEquals(theirs + 50, backend.wallet.balance(2), 0);
    }

    @Test
    public void aTopUpByCardCreditsTheWalletOnlyOnceTheCardsGatewayPays() throws Exception {
        StartRun.follow();
        Activity topUp = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        topUp.findViewById(R.id.add_money_btn).performClick();
        assertEquals(null, shadowOf(topUp).getNextStartedActivity());

        ((EditText) topUp.findViewById(R.id.edt_amount)).setText("40");
        topUp.findViewById(R.id.add_money_btn).performClick();
        Intent chooseCard = shadowOf(topUp).getNextStartedActivity();
        Activity cards = Robolectric.buildActivity(NewCardListActivity.class, chooseCard).setup().get();
        ListView list = cards.findViewById(R.id.card_list);
        assertTrue(await(() -> list.getAdapter().getCount() == 1));
        shadowOf(list).performItemClick(0);
        Intent chosen = shadowOf(cards).getResultIntent();

        // the card's gateway declines: nothing is credited
        double before = backend.wallet.balance(1);
        shadowOf(topUp).receiveResult(chooseCard, Activity.RESULT_OK, chosen);
        assertTrue(await(() -> "Payment declined".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, backend.wallet.balance(1), 0);

        backend.wallet.pay("1");
        shadowOf(topUp).receiveResult(chooseCard, Activity.RESULT_OK, chosen);
        assertTrue(await(topUp::isFinishing));
        assertEquals(before + 40, backend.wallet.balance(1), 0);
    }

    @Test
    public void aTopUpThroughTheConfiguredGatewayIsCreditedOnlyOnceTheGatewayIsPaid() throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        options.put(new JSONObject().put("id", 7).put("name", "Sampay").put("slug", "SAMPAY")
                .put("params_arr", new JSONObject().put("api_public_key", "").put("payment_redirect_url", "")));
        StartRun.follow();
        options.remove(options.length() - 1);
        double before = backend.wallet.balance(1);
        Activity topUp = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        ((EditText) topUp.findViewById(R.id.edt_amount)).setText("60");
        topUp.findViewById(R.id.add_money_btn).performClick();
        Intent pay = shadowOf(topUp).getNextStartedActivity();
        assertEquals(SampayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("7", pay.getStringExtra("payment_option"));

        for (boolean paid : new boolean[] {false, true}) {
            backend.received.clear();
            Activity gateway = Robolectric.buildActivity(SampayActivity.class, pay).setup().get();
            assertTrue(await(() -> asked("user/online/make-payment")));
            WebView page = gateway.findViewById(R.id.webviewx);
            assertTrue(await(() -> shadowOf(page).getLastLoadedUrl() != null));
            String token = shadowOf(page).getLastLoadedUrl().replaceAll(".*token=", "");
            if (paid) {
                backend.wallet.settle(token, true);
            }
            // the provider's page returns to the app
            shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl() + "&response=true", null);
            assertTrue(await(gateway::isFinishing));
            backend.received.clear();
            shadowOf(topUp).receiveResult(pay, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
            assertTrue(await(() -> asked("user/wallet/addMoney")));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(paid ? before + 60 : before, backend.wallet.balance(1), 0);
        }
    }

    @Test
    public void aPolledGatewayFinishesOnlyOnceThePaymentIsTaken() throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        options.put(new JSONObject().put("id", 8).put("name", "Card online").put("slug", "N_GENIUS")
                .put("params_arr", new JSONObject().put("api_public_key", "").put("payment_redirect_url", "")));
        StartRun.follow();
        options.remove(options.length() - 1);
        double before = backend.wallet.balance(1);
        Activity topUp = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        ((EditText) topUp.findViewById(R.id.edt_amount)).setText("70");
        topUp.findViewById(R.id.add_money_btn).performClick();
        Intent pay = shadowOf(topUp).getNextStartedActivity();
        backend.received.clear();
        Activity gateway = Robolectric.buildActivity(NgeniusActivity.class, pay).setup().get();
        WebView page = gateway.findViewById(R.id.webviewx);
        assertTrue(await(() -> shadowOf(page).getLastLoadedUrl() != null));

        // pending: the screen keeps asking
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(await(() -> asked("check-payment-status")));
        assertTrue(!gateway.isFinishing());
        backend.wallet.settle(shadowOf(page).getLastLoadedUrl().replaceAll(".*reference=", ""), true);
        for (int i = 0; i < 5 && !gateway.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            await(gateway::isFinishing);
        }
        assertEquals("SUCCESS", shadowOf(gateway).getResultIntent().getStringExtra("STATUS"));
        shadowOf(topUp).receiveResult(pay, Activity.RESULT_OK, shadowOf(gateway).getResultIntent());
        assertTrue(await(topUp::isFinishing));
        assertEquals(before + 70, backend.wallet.balance(1), 0);
    }

    @Test
    public void aPolledGatewayWhosePaymentIsRefusedLetsTheUserLeave() throws Exception {
        StartRun.follow();
        Activity gateway = Robolectric.buildActivity(NgeniusActivity.class, new Intent().putExtra("TOP_UP_AMOUNT", "0")).setup().get();
        assertTrue(await(() -> "Enter a valid amount".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        gateway.finish();
        assertTrue(!askedInTheNextTenSeconds("check-payment-status"));
    }

    @Test
    public void aMobileMoneyPaymentLeftPendingIsNoLongerAsked() throws Exception {
        configure(option(23, "KPAY", ""));
        Activity kpay = Robolectric.buildActivity(KPAYActivity.class, topUp("45")).setup().get();
        ((EditText) kpay.findViewById(R.id.customer_id)).setText("256700000001");
        kpay.findViewById(R.id.submit_customer_id).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertTrue(await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel_) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_).performClick();
        assertTrue(kpay.isFinishing());
        assertTrue(!askedInTheNextTenSeconds("payment-status"));
    }

    @Test
    public void aMobileMoneyTopUpIsRefusedUntilTheAccountPays() throws Exception {
        StartRun.follow();
        Activity transfer = Robolectric.buildActivity(WalletTransferActivityNew.class,
                new Intent().putExtra("TOP_UP_AMOUNT", "25")).setup().get();
        transfer.findViewById(R.id.btnSubmit).performClick();
        assertEquals(transfer.getString(R.string.please_enter_account_number), ShadowToast.getTextOfLatestToast());

        ((EditText) transfer.findViewById(R.id.edt_account_number)).setText("256700000001");
        transfer.findViewById(R.id.btnSubmit).performClick();
        assertTrue(await(() -> "The account declined the payment".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!transfer.isFinishing());

        backend.wallet.approve("256700000001");
        transfer.findViewById(R.id.btnSubmit).performClick();
        assertTrue(await(transfer::isFinishing));
        assertEquals("25", shadowOf(transfer).getResultIntent().getStringExtra("TOP_UP_AMOUNT"));
    }

    @Test
    public void theCardListShowsTheSavedCardsAndDeletesOne() throws Exception {
        StartRun.follow();
        backend.store().getJSONArray("wallet_cards").put(new JSONObject().put("card_id", "9").put("user_id", 1)
                .put("card_number", "**** 1111").put("card_type", "MASTER").put("exp_month", "01").put("exp_year", "2031"));
        Activity cards = Robolectric.buildActivity(CardListActivity.class).setup().get();
        assertTrue(await(() -> StartRun.shows(cards.getWindow().getDecorView()).contains("[01/2031]")));

        RecyclerView rows = cards.findViewById(R.id.placeholder);
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(await(() -> "Card deleted".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, backend.store().getJSONArray("wallet_cards").length());
    }

    @Test
    public void carpoolingAloneOpensItsHomeWithTheRidesOffered() throws Exception {
        Object home = backend.store().get("home");
        backend.store().put("home", new JSONArray().put(new JSONObject().put("cell_title", "ALL SERVICES")
                .put("cell_title_text", "All services").put("cell_contents", new JSONArray().put(new JSONObject()
                        .put("id", 6).put("business_segment_id", 0).put("title", "CARPOOLING").put("name", "Carpooling")
                        .put("image", "").put("redirect_url", "").put("segment_group_id", 1).put("segment_sub_group", 0)
                        .put("is_coming_soon", 0).put("arr_services", new JSONArray())))));
        List<Activity> screens = StartRun.follow();
        backend.store().put("home", home);

        Activity carpooling = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, carpooling.getClass());
        assertTrue(await(() -> StartRun.shows(carpooling.getWindow().getDecorView()).contains("[2 rides offered near you]")));
    }

    @Test
    public void aCardAddedFromTheCardListIsSavedWithItsGateway() throws Exception {
        configure(option(9, "STRIPE", ""));
        Activity cards = Robolectric.buildActivity(CardListActivity.class).setup().get();
        cards.findViewById(R.id.add_new).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        Intent add = shadowOf(cards).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(EnterCardDetailsActivity.class, add).setup().get();
        form.findViewById(R.id.btnNext).performClick();
        assertEquals(form.getString(R.string.enter_card_details), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.edt_card_name)).setText("Test User");
        ((EditText) form.findViewById(R.id.edt_card_number)).setText("4111111111111111");
        ((EditText) form.findViewById(R.id.date_edit)).setText("2031/12");
        ((EditText) form.findViewById(R.id.cvv_edit)).setText("123");
        form.findViewById(R.id.btnNext).performClick();
        assertTrue(await(form::isFinishing));
        assertTrue(asked("public_key=key9"));
        JSONArray saved = backend.store().getJSONArray("wallet_cards");
        JSONObject card = saved.getJSONObject(saved.length() - 1);
        assertEquals("**** **** **** 1111 12/2031", card.getString("card_number") + " " + card.getString("exp_month") + "/" + card.getString("exp_year"));
        saved.remove(saved.length() - 1);
    }

    @Test
    public void aCardChargedOnTheCardLibrarysFormIsSavedOnlyOnceTheCardPays() throws Exception {
        JSONObject paystack = option(20, "PAYSTACK", "");
        paystack.getJSONObject("params_arr").put("api_public_key", "pk_test_20");
        configure(paystack);
        Activity cards = Robolectric.buildActivity(CardListActivity.class).setup().get();
        cards.findViewById(R.id.add_new).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        Activity form = Robolectric.buildActivity(PayWithPayStackActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.edit_card_number)).setText("4084084084084081");
        ((EditText) form.findViewById(R.id.edit_expiry_month)).setText("12");
        ((EditText) form.findViewById(R.id.edit_expiry_year)).setText("31");
        ((EditText) form.findViewById(R.id.edit_cvv)).setText("408");
        JSONArray saved = backend.store().getJSONArray("wallet_cards");
        int before = saved.length();
        form.findViewById(R.id.payLayout).performClick();
        // declined: the library's error callback (off the main thread on this host) saves nothing
        assertTrue(await(() -> asked("/charge/mobile_charge")));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(!form.isFinishing());
        assertEquals(before, saved.length());

        backend.wallet.approve("4081");
        form.findViewById(R.id.payLayout).performClick();
        assertTrue(await(form::isFinishing));
        JSONObject card = saved.getJSONObject(saved.length() - 1);
        assertEquals("**** **** **** 4081 PAYSTACK", card.getString("card_number") + " " + card.getString("payment_option"));
        saved.remove(saved.length() - 1);
    }

    @Test
    public void aPayuCardAddedShowsOnThePayuCardListThatListsOnlyPayuCards() throws Exception {
        StartRun.follow();
        ActivityController<CardListPayYou> controller = Robolectric.buildActivity(CardListPayYou.class).setup();
        Activity cards = controller.get();
        cards.findViewById(R.id.add_new).performClick();
        Activity form = Robolectric.buildActivity(EnterCardPayu.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Details first", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        ((EditText) form.findViewById(R.id.edt_card_name)).setText("Test User");
        ((EditText) form.findViewById(R.id.edt_card_number)).setText("5105105105105100");
        ((EditText) form.findViewById(R.id.date_edit)).setText("2031/12");
        form.findViewById(R.id.btnNext).performClick();
        assertTrue(await(form::isFinishing));

        controller.pause().resume();
        assertTrue(await(() -> StartRun.shows(cards.getWindow().getDecorView()).contains("[**** **** **** 5100]")));
        // the seeded card is another gateway's
        assertTrue(!StartRun.shows(cards.getWindow().getDecorView()).contains("4242"));
        JSONArray saved = backend.store().getJSONArray("wallet_cards");
        assertEquals("MASTER PAYU", saved.getJSONObject(saved.length() - 1).getString("card_type") + " "
                + saved.getJSONObject(saved.length() - 1).getString("payment_option"));
        saved.remove(saved.length() - 1);
    }

    @Test
    public void aCardPaymentOnTheCardGatewaysPageFailsUntilTheGatewayTakesItThenIsCreditedOnce() throws Exception {
        CardGatewayServer gateway = CardGatewayServer.start();
        System.setProperty("payment.gateway", gateway.url());
        gateway.advise("http://" + backend.address() + "/multi-service-v2/public/api/card-gateway/advice");
        configure(option(21, "TELR", ""));
        double before = backend.wallet.balance(1);
        for (boolean paid : new boolean[] {false, true}) {
            ActivityController<TelrActivity> telr = Robolectric.buildActivity(TelrActivity.class, topUp("45")).setup();
            Activity checkout = Robolectric.buildActivity(WebviewActivity.class, shadowOf(telr.get()).getNextStartedActivity()).setup().get();
            // the card page covers the screen, which waits below it for the card's outcome
            telr.pause().stop();
            assertTrue(!telr.get().isFinishing());
            WebView page = (WebView) ((ViewGroup) checkout.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(await(() -> shadowOf(page).getLastLoadedUrl() != null));
            String code = shadowOf(page).getLastLoadedUrl().replaceAll(".*/", "");
            if (paid) {
                gateway.pay(code, "4111111111111111", "12/30");
            }
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, gateway.url() + "/gateway/close/" + code);
            assertTrue(await(() -> shadowOf(checkout).peekNextStartedActivity() != null));
            Intent next = shadowOf(checkout).getNextStartedActivity();
            Class<? extends Activity> screen = paid ? SuccessTransationActivity.class : FailedTransationActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            Activity outcome = Robolectric.buildActivity(screen, next).setup().get();
            assertTrue(paid || StartRun.shows(outcome.getWindow().getDecorView()).contains("[Payment failed]"));
            backend.received.clear();
            outcome.findViewById(R.id.btn_close).performClick();
            assertTrue(outcome.isFinishing());
        }
        // the unpaid top-up's screen is still open below: both ask, the wallet is credited once
        assertTrue(await(() -> backend.received.stream().filter(call -> call.path.endsWith("wallet/addMoney")
                && "45".equals(call.params.get("amount"))).count() == 2 && asked("telr-save-card")));
        assertEquals(before + 45, backend.wallet.balance(1), 0);
        // the credited screen keeps the paid card for its gateway, then opens the wallet
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        Activity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();
        assertTrue(await(() -> StartRun.shows(wallet.getWindow().getDecorView()).contains(String.format("%.2f", before + 45))));
        JSONArray saved = backend.store().getJSONArray("wallet_cards");
        JSONObject card = saved.getJSONObject(saved.length() - 1);
        assertEquals("**** **** **** 1111 12/30 TELR", card.getString("card_number") + " " + card.getString("exp_month")
                + "/" + card.getString("exp_year") + " " + card.getString("payment_option"));
        saved.remove(saved.length() - 1);
        System.clearProperty("payment.gateway");
        gateway.stop();
    }

    @Test
    public void aTopUpOnAGatewaysPageIsCreditedOnlyOnceThePageIsPaid() throws Exception {
        double balance = backend.wallet.balance(1);
        for (String slug : new String[] {"PAYPAL", "PAYRIFF", "TELEBIRR", "PEACHPAYMENT"}) {
            configure(option(10, slug, ""));
            Activity topUp = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
            ((EditText) topUp.findViewById(R.id.edt_amount)).setText("15");
            topUp.findViewById(R.id.add_money_btn).performClick();
            assertTrue(slug, await(() -> shadowOf(topUp).peekNextStartedActivity() != null));
            Intent pay = shadowOf(topUp).getNextStartedActivity();
            Activity gateway = Robolectric.buildActivity(Class.forName(pay.getComponent().getClassName())
                    .asSubclass(Activity.class), pay).setup().get();
            WebView page = gateway.findViewById(R.id.webview);

            // the page is pending: it leads nowhere and nothing is credited
            assertEquals(slug, null, backend.wallet.leadsTo(shadowOf(page).getLastLoadedUrl()));
            assertTrue(!gateway.isFinishing());
            backend.wallet.settle(reference(page), true);
            followPage(page);
            assertTrue(slug, await(gateway::isFinishing));
            shadowOf(topUp).receiveResult(pay, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
            double paid = balance + 15;
            assertTrue(slug, await(() -> {
                try {
                    return backend.wallet.balance(1) == paid;
                } catch (Exception e) {
                    return false;
                }
            }));
            balance = paid;
        }
    }

    @Test
    public void theCardListsGatewayPagesReturnTheirOutcome() throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        options.put(option(11, "PagoPlux", ""));
        configure(option(12, "PayGate", "https://backend.example/multi-service-v2/public/api/user/paygate/redirect"));
        options.remove(options.length() - 1);
        Activity cards = Robolectric.buildActivity(CardListActivity.class, new Intent().putExtra("TOP_UP_AMOUNT", "XYZ")).setup().get();

        // PayGate: declined on its page, the card list says so and stays
        cards.findViewById(R.id.add_new).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        assertTrue(await(() -> shadowOf(cards).peekNextStartedActivity() != null));
        Intent pay = shadowOf(cards).getNextStartedActivity();
        Activity payGate = Robolectric.buildActivity(PayGateActivity.class, pay).setup().get();
        WebView page = payGate.findViewById(R.id.webview);
        assertEquals(null, backend.wallet.leadsTo(shadowOf(page).getLastLoadedUrl()));
        backend.wallet.settle(reference(page), false);
        followPage(page);
        assertTrue(payGate.isFinishing());
        shadowOf(cards).receiveResult(pay, shadowOf(payGate).getResultCode(), shadowOf(payGate).getResultIntent());
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertTrue(!cards.isFinishing());

        // PagoPlux: the card is taken once its page is paid
        cards.findViewById(R.id.add_new).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        assertTrue(await(() -> shadowOf(cards).peekNextStartedActivity() != null));
        Activity pago = Robolectric.buildActivity(PagoWebActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        WebView pagoPage = pago.findViewById(R.id.webviewx);
        assertEquals(null, backend.wallet.leadsTo(shadowOf(pagoPage).getLastLoadedUrl()));
        backend.wallet.settle(reference(pagoPage), true);
        followPage(pagoPage);
        assertTrue(pago.isFinishing());
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardPaymentOnTheGatewaysFormIsCreditedOnlyOnceTheOtpOrTheBanksPageConfirmsIt() throws Exception {
        configure(option(13, "INTERSWITCH", ""));
        double before = backend.wallet.balance(1);
        Activity card = Robolectric.buildActivity(InterswitchActivity.class, topUp("20")).setup().get();
        Spinner type = card.findViewById(R.id.spinner_card);
        type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
        ((EditText) card.findViewById(R.id.edit_card_number)).setText("5105 1051 0510 5100");
        card.findViewById(R.id.payLayouty).performClick();
        assertTrue(await(() -> "Enter the OTP sent to your phone".equals(ShadowToast.getTextOfLatestToast())));
        android.app.AlertDialog otp = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.et_otp)).setText("123456");

        // the card's bank hasn't taken it: declined, nothing credited
        backend.received.clear();
        otp.findViewById(R.id.btn_ok).performClick();
        assertTrue(await(() -> asked("payment-confirmation")));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(!card.isFinishing());
        assertEquals(before, backend.wallet.balance(1), 0);

        backend.wallet.settle(lastPayment(), true);
        otp.findViewById(R.id.btn_ok).performClick();
        assertTrue(await(card::isFinishing));
        assertTrue(await(() -> balanceIs(before + 20)));
        assertEquals(WalletActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // a visa card is confirmed on its bank's page, pending until paid
        Activity visa = Robolectric.buildActivity(InterswitchActivity.class, topUp("20")).setup().get();
        ((EditText) visa.findViewById(R.id.edit_card_number)).setText("4111 1111 1111 1111");
        visa.findViewById(R.id.payLayouty).performClick();
        assertTrue(await(() -> shadowOf(visa).peekNextStartedActivity() != null));
        Activity bank = Robolectric.buildActivity(InterSwitchWebviewActivity.class, shadowOf(visa).getNextStartedActivity()).setup().get();
        WebView page = bank.findViewById(R.id.webviewx);
        assertEquals(null, backend.wallet.leadsTo(shadowOf(page).getLastLoadedUrl()));
        backend.wallet.settle(reference(page), true);
        followPage(page);
        assertTrue(await(bank::isFinishing));
        assertTrue(await(() -> balanceIs(before + 40)));
    }

    @Test
    public void aProvidersPageTheAppBuildsItselfIsCreditedOnceOnlyOnceItIsPaid() throws Exception {
        configure(option(15, "OZOW", "https://ms.provider.example/multi-service-v2/public/api/flo-ozoh/success"));
        double before = backend.wallet.balance(1);
        Activity topUp = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        ((EditText) topUp.findViewById(R.id.edt_amount)).setText("35");
        topUp.findViewById(R.id.add_money_btn).performClick();
        Intent pay = shadowOf(topUp).getNextStartedActivity();
        Activity ozow = Robolectric.buildActivity(Ozow.class, pay).setup().get();
        WebView page = ozow.findViewById(R.id.webview);
        // the web view shows the provider's page, at the stand-in's address
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(ApiClient.host(shadowOf(page).getLastLoadedUrl())).build())
                .execute().close();

        // pending: the page leads nowhere and nothing is credited
        assertEquals(null, backend.wallet.leadsTo(shadowOf(page).getLastLoadedUrl()));
        assertTrue(!ozow.isFinishing());
        backend.wallet.settle(shadowOf(page).getLastLoadedUrl().replaceAll(".*TransactionReference=", ""), true);
        followPage(page);
        assertTrue(await(ozow::isFinishing));
        assertEquals(before + 35, backend.wallet.balance(1), 0);
        // the top-up's own credit finds it credited already
        shadowOf(topUp).receiveResult(pay, shadowOf(ozow).getResultCode(), shadowOf(ozow).getResultIntent());
        assertTrue(await(() -> "No payment of this amount was received".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 35, backend.wallet.balance(1), 0);
    }

    @Test
    public void aCheckoutIsPendingUntilItsPaymentIsPaidThenCreditedOnce() throws Exception {
        configure(option(17, "CINETPAY", ""));
        double before = backend.wallet.balance(1);
        Activity checkout = Robolectric.buildActivity(MyCinetPayActivity.class, topUp("35")).setup().get();
        // the first pay opens the payment's page at the provider
        checkout.findViewById(R.id.btn_pay).performClick();
        assertTrue(await(() -> shadowOf(checkout).peekNextStartedActivity() != null));
        assertEquals(Intent.ACTION_VIEW, shadowOf(checkout).peekNextStartedActivity().getAction());
        assertTrue(shadowOf(checkout).getNextStartedActivity().getDataString().endsWith("token=" + lastPayment()));
        for (String key : new String[] {"PENDING", "SUCCESS"}) {
            checkout.findViewById(R.id.btn_pay).performClick();
            assertTrue(await(() -> shadowOf(checkout).peekNextStartedActivity() != null));
            Intent outcome = shadowOf(checkout).getNextStartedActivity();
            assertEquals(key, outcome.getStringExtra("KEY"));
            Activity shown = Robolectric.buildActivity(SuccessCinetPay.class, outcome).setup().get();
            assertTrue(await(() -> shown.isFinishing() == key.equals("SUCCESS")));
            backend.wallet.settle(lastPayment(), true);
        }
        assertTrue(checkout.isFinishing());
        assertEquals(before + 35, backend.wallet.balance(1), 0);
        // the success screen shown again credits nothing more
        Robolectric.buildActivity(SuccessCinetPay.class, new Intent().putExtra("KEY", "SUCCESS")).setup();
        assertTrue(await(() -> "No payment of this amount was received".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 35, backend.wallet.balance(1), 0);
    }

    @Test
    public void aCardPaymentOnTheProvidersPageReturnsToItsRedirectAddressOnceSettled() throws Exception {
        configure(option(23, "KPAY", ""));
        Activity kpay = Robolectric.buildActivity(KPAYActivity.class, topUp("45")).setup().get();
        ((EditText) kpay.findViewById(R.id.customer_id)).setText("256700000001");
        kpay.findViewById(R.id.submit_customer_id).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(await(() -> shadowOf(kpay).peekNextStartedActivity() != null));
        Intent card = shadowOf(kpay).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(KPAYwebviewActivity.class, card).setup().get();
        WebView page = web.findViewById(R.id.webviewx);

        assertEquals(null, backend.wallet.leadsTo(shadowOf(page).getLastLoadedUrl()));
        assertTrue(!web.isFinishing());
        backend.wallet.settle(shadowOf(page).getLastLoadedUrl().replaceAll(".*token=", ""), true);
        followPage(page);
        assertTrue(web.isFinishing());
        shadowOf(kpay).receiveResult(card, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("SUCCESS", shadowOf(kpay).getResultIntent().getStringExtra("STATUS"));
        assertTrue(kpay.isFinishing());
    }

    @Test
    public void aMobileMoneyDebitIsCreditedOnlyOnceTheHolderApprovesIt() throws Exception {
        configure(option(14, "UNIWALLET", ""));
        double before = backend.wallet.balance(1);
        Activity number = Robolectric.buildActivity(UniwalletActivity.class, topUp("30")).setup().get();
        Spinner networks = number.findViewById(R.id.spinner);
        assertTrue(await(() -> networks.getAdapter() != null && networks.getAdapter().getCount() == 3));
        networks.getOnItemSelectedListener().onItemSelected(networks, null, 1, 1);
        ((EditText) number.findViewById(R.id.edt_enter_phone)).setText("+91987654321");
        number.findViewById(R.id.validate_phone_number).performClick();
        assertTrue(await(() -> shadowOf(number).peekNextStartedActivity() != null));
        Intent confirm = shadowOf(number).getNextStartedActivity();
        assertEquals("VODAFONE", confirm.getStringExtra("network"));

        for (boolean approved : new boolean[] {false, true}) {
            Activity debit = Robolectric.buildActivity(UniwalletTransactionActivity.class, confirm).setup().get();
            backend.received.clear();
            debit.findViewById(R.id.btnContinue).performClick();
            assertTrue(await(() -> asked("debit-request")));
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            if (approved) {
                backend.wallet.settle(lastPayment(), true);
            }
            // the status is asked once the holder's three minutes are up
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
            String outcome = approved ? "Payment received" : "Payment pending";
            assertTrue(outcome, await(() -> outcome.equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(approved ? before + 30 : before, backend.wallet.balance(1), 0);
        }
    }

    /** Paystack's page: only the backend's completion page asks for the top-up, not a page whose address names it. */
    @Test
    public void paystackAsksForTheTopUpOnlyOnTheCompletionPage() throws Exception {
        String complete = "https://backend.example/multi-service-v2/public/api/paymentcomplate";
        Activity paystack = Robolectric.buildActivity(PaystackWebview.class, new Intent()
                .putExtra("TOP_UP_AMOUNT", "35").putExtra("data", "https://checkout.paystack.example/pay")).setup().get();
        WebView page = paystack.findViewById(R.id.webview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        backend.received.clear();
        client.shouldOverrideUrlLoading(page, "https://checkout.paystack.example/pay?callback_url=" + complete);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!asked("wallet/addMoney"));
        client.shouldOverrideUrlLoading(page, complete + "?reference=7");
        assertTrue(await(() -> asked("wallet/addMoney")));
    }

    @Test
    public void webxpayShowsItsPageThatArrivesAfterTheScreensWait() throws Exception {
        configure(option(16, "WEBXPAY", ""));
        WebView page;
        // the backend answers once the screen's two seconds have passed
        synchronized (backend.store()) {
            Activity webxpay = Robolectric.buildActivity(com.drarovel.all_in_one.common.paymentGateways.Webxpay.class, topUp("35")).setup().get();
            page = webxpay.findViewById(R.id.webviewx);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertTrue(await(() -> String.valueOf(shadowOf(page).getLastLoadDataWithBaseURL().data).contains("reference=")));
    }

    @Test
    public void theProvidersPagesAndCheckoutsOpenedFromTheTopUpCreditOnlyAPaymentTheProviderReturnsPaid() throws Exception {
        double before = backend.wallet.balance(1);

        configure(option(16, "WEBXPAY", ""));
        Activity webxpay = Robolectric.buildActivity(com.drarovel.all_in_one.common.paymentGateways.Webxpay.class, topUp("35")).setup().get();
        WebView webxpayPage = webxpay.findViewById(R.id.webviewx);
        assertTrue(await(() -> asked("webxpay/make-payment")));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String shown = shadowOf(webxpayPage).getLastLoadDataWithBaseURL().data;
        assertEquals(shown, null, backend.wallet.leadsTo(shown));
        assertTrue(!webxpay.isFinishing());
        // paid: the provider returns it to the backend's callback, then the page to the app's wallet
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://" + backend.address()
                + "/multi-service-v2/public/api/webxpay/return-callback").post(new okhttp3.FormBody.Builder()
                .add("reference", shown.replaceAll("(?s).*reference=([0-9]+).*", "$1")).add("status", "success").build()).build()).execute().close();
        shadowOf(webxpayPage).getWebViewClient().onPageStarted(webxpayPage, backend.wallet.leadsTo(shown), null);
        Activity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(webxpay).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> StartRun.shows(wallet.getWindow().getDecorView()).contains(String.format("%.2f", before + 35))));

        configure(option(18, "TELR", ""));
        Activity telr = Robolectric.buildActivity(com.drarovel.all_in_one.common.paymentGateways.TelrActivity.class, topUp("35")).setup().get();
        Intent checkout = shadowOf(telr).getNextStartedActivity();
        assertEquals(com.elterix.mobile.sdk.activity.WebviewActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("35", checkout.getStringExtra("wallet_amount"));

        configure(option(19, "PAYPLUG", ""));
        Activity payplug = Robolectric.buildActivity(com.drarovel.all_in_one.multiService.customization.payplug.PayPlugActivity.class,
                topUp("35")).setup().get();
        WebView payplugPage = payplug.findViewById(R.id.webview);
        assertTrue(shadowOf(payplugPage).getLastLoadedUrl() != null);
        // a loaded page hands its html to the bridge, which the web view calls on a thread of its own
        Object bridge = shadowOf(payplugPage).getJavascriptInterface("HTMLOUT");
        java.lang.reflect.Method showHtml = bridge.getClass().getMethod("showHTML", String.class);
        showHtml.setAccessible(true);
        Throwable[] thrown = new Throwable[1];
        Thread javaBridge = new Thread(() -> {
            try {
                showHtml.invoke(bridge, "<html>Payment</html>");
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        javaBridge.start();
        javaBridge.join();
        assertEquals(null, thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 35, backend.wallet.balance(1), 0);
    }
}
