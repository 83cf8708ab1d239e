package com.drarovel.all_in_one.multiService;

import static com.drarovel.all_in_one.multiService.HomeJobsTest.await;
import static com.drarovel.all_in_one.multiService.HomeJobsTest.home;
import static com.drarovel.all_in_one.multiService.HomeJobsTest.shown;
import static com.drarovel.all_in_one.multiService.HomeJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.database.ApiLogActivity;
import com.drarovel.all_in_one.delivery.DeliveryJobsTest;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.ui.WalletFragment;
import com.drarovel.all_in_one.multiService.ui.editProfile.EditProfileActivity;
import com.drarovel.all_in_one.multiService.ui.emergencyContacts.EmergencyContactsActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The profile and settings jobs from the profile tab of the home screen the start run reaches, and
 * the API log its avatar opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends BackendTest {

    private MultiHomeScreenActivity home;

    /** Each test starts the app anew on the seeded store, as the home tests do. */
    @Before
    public void freshBackend() throws Exception {
        new HomeJobsTest().freshBackend();
    }

    private JSONObject user() throws Exception {
        JSONArray users = backend.store().getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getInt("id") == 1) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** Signs in, follows the start to home and opens the profile tab once it shows the user. */
    private View profile() throws Exception {
        home = home(backend);
        return profileTab();
    }

    private View profileTab() throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_home);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_profile);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment profile = shown(home);
        assertTrue(profile instanceof ProfileScreenFragment);
        await(() -> backend.received.stream().anyMatch(call -> call.path.endsWith("user/UserDetail")));
        shadowOf(Looper.getMainLooper()).idle();
        return profile.getView();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = started(screen);
        assertTrue(screen.getSimpleName(), intent != null);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String login(BackendServer backend, String password) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + backend.address() + "/multi-service-v2/public/api/user/on-board")
                .post(new FormBody.Builder().add("phone", "+91987654321").add("password", password).build())
                .build()).execute().body().string();
        return new JSONObject(answer).getString("result");
    }

    @Test
    public void theProfileShowsTheUserTheStandInHolds() throws Exception {
        user().put("first_name", "Asha").put("email", "asha@example.com");
        View profile = profile();
        assertEquals("Asha User", text(profile, R.id.tvUserName));
        assertEquals("asha@example.com", text(profile, R.id.tvEmail));
        assertTrue(text(profile, R.id.tvPhoneNumber).endsWith("+91987654321"));
    }

    @Test
    public void anEditedProfileWithAPhotoIsKeptAndShown() throws Exception {
        // the device's gallery: one picture, a real file
        Uri picture = Uri.parse("content://gallery.test/images/1");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", DeliveryJobsTest.Camera.file(picture));
        Robolectric.setupContentProvider(DeliveryJobsTest.Camera.class, "gallery.test");
        profile().findViewById(R.id.ivEdit).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class);
        assertEquals("Test", text(edit.getWindow().getDecorView(), R.id.your_first_name_edit));

        type(edit, R.id.your_first_name_edit, "Asha");
        type(edit, R.id.your_last_name_edit, "Rao");
        type(edit, R.id.email_edttt, "asha@example.com");
        type(edit, R.id.edt_enter_phone, "9123456789");
        edit.findViewById(R.id.ivDriverImage).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        edit.findViewById(R.id.ll_register).performClick();
        await(() -> user().getString("first_name").equals("Asha"));

        assertEquals("Rao", user().getString("last_name"));
        assertEquals("asha@example.com", user().getString("email"));
        assertEquals("9123456789", user().getString("UserPhone"));
        assertEquals(1, backend.home.photos.size());
        assertTrue(backend.home.photos.get(user().getString("UserProfileImage")).length > 0);
        View profile = profileTab();
        assertEquals("Asha Rao", text(profile, R.id.tvUserName));
        assertEquals("asha@example.com", text(profile, R.id.tvEmail));
    }

    @Test
    public void aLastNameEditKeepsThePhoneWithOneCodeAndItsLogin() throws Exception {
        profile().findViewById(R.id.ivEdit).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class);
        type(edit, R.id.your_last_name_edit, "Rao");
        edit.findViewById(R.id.ll_register).performClick();
        await(() -> user().getString("last_name").equals("Rao"));
        assertEquals("+91 987654321", user().getString("phone_code") + " " + user().getString("UserPhone"));
        assertEquals("1", login(backend, "12345678"));
        assertEquals("+91987654321", text(profileTab(), R.id.tvPhoneNumber));
    }

    @Test
    public void theNewPasswordLogsInAndAWrongOldOneIsRefused() throws Exception {
        profile().findViewById(R.id.rlUpdatePassword).performClick();
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, R.id.edt_old_password, "wrong-one");
        type(change, R.id.edt_new_password, "abcdefgh");
        type(change, R.id.edt_confirm_password, "abcdefgh");
        change.findViewById(R.id.btn_change_password).performClick();
        await(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12345678", user().getString("password"));

        type(change, R.id.edt_old_password, "12345678");
        change.findViewById(R.id.btn_change_password).performClick();
        await(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("1", login(backend, "abcdefgh"));
        assertEquals("0", login(backend, "12345678"));
    }

    @Test
    public void aPasswordChangeTheScreenRefusesIsNotSent() throws Exception {
        profile().findViewById(R.id.rlUpdatePassword).performClick();
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        backend.received.clear();
        type(change, R.id.edt_old_password, "12345678");
        change.findViewById(R.id.btn_change_password).performClick();
        assertEquals(change.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_new_password, "abcdefgh");
        type(change, R.id.edt_confirm_password, "abcdefgx");
        change.findViewById(R.id.btn_change_password).performClick();
        assertEquals(change.getString(R.string.password_does_not_match), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void emergencyContactsAreAddedListedAndDeleted() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("general_config").put("emergency_contact", true);
        backend.store().getJSONObject("configuration").getJSONArray("navigation_drawer").put(new JSONObject()
                .put("name", "Emergency contacts").put("slug", "emergency-contacts").put("image", "").put("url", "").put("text_colour", "#000000"));
        View profile = profile();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rlEmergencyContacts).getVisibility());
        profile.findViewById(R.id.rlEmergencyContacts).performClick();
        EmergencyContactsActivity contacts = open(EmergencyContactsActivity.class);
        ListView list = contacts.findViewById(R.id.emergency_contact_list);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Police  100", list.getAdapter().getItem(0));

        // a contact without a name is refused
        type(contacts, R.id.edt_contact_number, "9000000001");
        contacts.findViewById(R.id.btn_add_contact).performClick();
        await(() -> "The name field is required.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store().getJSONArray("sos_contacts").length());

        type(contacts, R.id.edt_contact_name, "Mom");
        contacts.findViewById(R.id.btn_add_contact).performClick();
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Mom  9000000001", list.getAdapter().getItem(1));
        assertEquals("Mom", backend.store().getJSONArray("sos_contacts").getJSONObject(1).getString("name"));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Mom  9000000001", list.getAdapter().getItem(0));
        assertEquals(1, backend.store().getJSONArray("sos_contacts").length());

        // the taxi home's drawer opens the same screen
        Activity taxi = Robolectric.buildActivity(NewTaxiHomeActivity.class, new Intent(home, NewTaxiHomeActivity.class)).setup().get();
        taxi.findViewById(R.id.menu_btn).performClick();
        HomeJobsTest.tap(taxi, "Emergency contacts", R.id.ll_item);
        assertTrue(started(EmergencyContactsActivity.class) != null);
    }

    @Test
    public void referAndEarnShowsAndSharesTheUsersCode() throws Exception {
        profile().findViewById(R.id.rlInviteFriends).performClick();
        ReferAndEarnActivity refer = open(ReferAndEarnActivity.class);
        await(() -> text(refer.getWindow().getDecorView(), R.id.refer_code).equals("TEST1"));
        refer.findViewById(R.id.btn_share).performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Invite a friend: you both get 50 off the next ride TEST1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachInformationPageShowsItsText() throws Exception {
        View profile = profile();
        int[] rows = {R.id.rlAboutUs, R.id.rlPrivacyPolicy, R.id.rlRedundPolicy, 0};
        String[] pages = {"about_us", "privacy_policy", "refund_policy", "help_center"};
        for (int i = 0; i < rows.length; i++) {
            AboutActivity about;
            if (rows[i] != 0) {
                profile.findViewById(rows[i]).performClick();
                about = open(AboutActivity.class);
            } else {
                // the help center, as the taxi drawer opens it
                about = Robolectric.buildActivity(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("from", "9")).setup().get();
            }
            String expected = Html.fromHtml(backend.store().getJSONObject("cms_pages").getJSONObject(pages[i]).getString("description")).toString();
            await(() -> text(about.getWindow().getDecorView(), R.id.abouustextv).equals(expected));
        }
    }

    @Test
    public void eachPaymentMethodOpensTheScreenItNames() throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        for (String slug : new String[]{"PayGate", "PAYSTACK"}) {
            options.put(new JSONObject(options.getJSONObject(0).toString()).put("name", slug).put("slug", slug));
        }
        View profile = profile();
        Class<?>[] screens = {AddMoneyToWalletActivity.class, NewCardListActivity.class, CardListActivity.class, CardListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            profile.findViewById(R.id.rlPaymentMethods).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(4, dialog.getListView().getAdapter().getCount());
            shadowOf(dialog).clickOnItem(i);
            Intent next = started();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 1) {
                assertTrue(next.hasCategory("MANAGE_CARD"));
            } else if (i == 2) {
                assertEquals("XYZ", next.getStringExtra("TOP_UP_AMOUNT"));
            }
        }
    }

    @Test
    public void contactUsWritesToTheConfiguredAddress() throws Exception {
        View profile = profile();
        // the mail as it leaves the app (the screen changes its object after starting it)
        Uri[] to = {null};
        Instrumentation.ActivityMonitor mail = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Intent sent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (sent != null && Intent.ACTION_SENDTO.equals(sent.getAction())) {
                    to[0] = sent.getData();
                }
                return null;
            }
        };
        InstrumentationRegistry.getInstrumentation().addMonitor(mail);
        try {
            profile.findViewById(R.id.rlContactUs).performClick();
        } finally {
            InstrumentationRegistry.getInstrumentation().removeMonitor(mail);
        }
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        assertEquals("support@backend.example", to[0].getSchemeSpecificPart());
    }

    @Test
    public void liveChatOpensItsPage() throws Exception {
        backend.store().getJSONObject("configuration").getJSONArray("navigation_drawer")
                .put(new JSONObject().put("name", "Live chat").put("slug", "live-chat").put("url", "https://chat.example/room"));
        View profile = profile();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rllivechat).getVisibility());
        profile.findViewById(R.id.rllivechat).performClick();
        Activity chat = open(com.drarovel.all_in_one.multiService.LiveChatActivity.class);
        assertEquals("https://chat.example/room", shadowOf((WebView) chat.findViewById(R.id.live_chat_webview)).getLastLoadedUrl());
    }

    @Test
    public void logOutEndsTheSessionAndTheSplashLeadsToTheIntro() throws Exception {
        View profile = profile();
        String token = new SessionManager(home).getAccessToken();
        profile.findViewById(R.id.rlLogout).performClick();
        confirm();
        Intent[] splash = {null};
        await(() -> (splash[0] = started(MultiServiceSplashScreen.class)) != null);
        assertFalse(new SessionManager(home).isLoggedIn());
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + backend.address() + "/multi-service-v2/public/api/user/UserDetail")
                .header("Authorization", token).post(new FormBody.Builder().build()).build()).execute().body().string();
        assertEquals("0", new JSONObject(answer).getString("result"));
        List<Activity> screens = StartRun.follow();
        assertEquals(IntroActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void aDeletedAccountIsGoneAndTheAppIsBackAtTheSplash() throws Exception {
        View profile = profile();
        profile.findViewById(R.id.rlDeleteAccount).performClick();
        confirm();
        await(() -> started(MultiServiceSplashScreen.class) != null);
        assertNull(user());
        assertFalse(new SessionManager(home).isLoggedIn());
        assertEquals("0", login(backend, "12345678"));
    }

    @Test
    public void theWalletRowOpensTheWallet() throws Exception {
        profile().findViewById(R.id.rlWallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof WalletFragment);
        assertEquals(R.id.menu_wallet, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void theAvatarOpensTheLogOfTheCallsJustMade() throws Exception {
        profile().findViewById(R.id.ivImage).performLongClick();
        ApiLogActivity log = open(ApiLogActivity.class);
        RecyclerView list = log.findViewById(R.id.placeholder);
        await(() -> list.getAdapter().getItemCount() >= 3);
        int all = list.getAdapter().getItemCount();

        ((EditText) log.findViewById(R.id.search_edt)).setText("UserDetail");
        await(() -> list.getAdapter().getItemCount() < all && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertTrue(text(row, R.id.url).endsWith("user/UserDetail"));
        row.findViewById(R.id.rlRoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = log.getSupportFragmentManager().findFragmentByTag("api").getView();
        assertEquals("USER_DETAILS", text(shown, R.id.header));
    }
}
