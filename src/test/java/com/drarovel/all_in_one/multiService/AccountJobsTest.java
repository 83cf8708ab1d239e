package com.drarovel.all_in_one.multiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.demo.DemoActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.resetPassword.ResetPasswordActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.GoogleSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.utils.FacebookConfig;
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.Email_VerifyOtp;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.NormalSignUpActivity;
import com.drarovel.all_in_one.taxi.activities.securityques.SecurityQuestion;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.hbb20.CountryCodePicker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The account jobs from the intro screen a new user reaches, against the backend stand-in: log in
 * (password, OTP, demo, guest, social), sign up, documents, reset password, terms and language.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends BackendTest {

    private JSONObject configuration, strings;

    @Before
    public void keepConfiguration() throws Exception {
        configuration = new JSONObject(backend.store().getJSONObject("configuration").toString());
        strings = new JSONObject(backend.store().getJSONObject("strings").toString());
    }

    @After
    public void restoreConfiguration() throws Exception {
        backend.store().put("configuration", configuration);
        backend.store().put("strings", strings);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        NewLoginActivity login = loginScreen();
        type(login, R.id.edt_phone_login, "987654321");
        type(login, R.id.edt_pass_login, "12345678");
        click(login, R.id.login_btn);

        opens(MultiHomeScreenActivity.class);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals("1", session.getUserDetails().get("user_id"));
        assertEquals("987654321", session.getUserDetails().get("user_phone_number"));
        // home asks for its segments as the user signed in
        await(() -> last("user/segments") != null);
        assertEquals(session.getAccessToken(), last("user/segments").headers.get("authorization"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() throws Exception {
        NewLoginActivity login = loginScreen();
        type(login, R.id.edt_phone_login, "987654321");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.require_field_missing), ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("user/on-board"));

        type(login, R.id.edt_pass_login, "wrong-password");
        click(login, R.id.login_btn);
        await(() -> "Invalid credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opened(MultiHomeScreenActivity.class));
        assertFalse(login.isFinishing());
        assertFalse(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void logsInWithEmailWhenTheConfigurationSaysSo() throws Exception {
        backend.store().getJSONObject("configuration").put("login", new JSONObject().put("email", true).put("phone", false).put("otp", false));
        NewLoginActivity login = loginScreen();
        type(login, R.id.edt_email_login, "test@gmail.com");
        type(login, R.id.edt_pass_login, "12345678");
        click(login, R.id.login_btn);

        opens(MultiHomeScreenActivity.class);
        assertEquals("test@gmail.com", new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("user_email"));
    }

    @Test
    public void signsUpWithAPhotoAndTheIssuedCodeThenLogsIn() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("register").put("userImage_enable", true);
        OtpScreenActivity otp = signUp("955512345");
        String phone = otp.getIntent().getStringExtra("VERIFY_DATA");
        assertEquals(phone, ((TextView) otp.findViewById(R.id.tvPhoneNumber)).getText().toString());

        // a code other than the one issued is refused by the screen
        type(otp, R.id.edit_verify_otp, "0000".equals(backend.account.issuedOtp(phone)) ? "1111" : "0000");
        click(otp, R.id.otp_register);
        assertEquals("Please enter correct code", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("user/normal-reg"));

        type(otp, R.id.edit_verify_otp, backend.account.issuedOtp(phone));
        click(otp, R.id.otp_register);
        opens(MultiHomeScreenActivity.class);
        JSONObject user = user(phone);
        assertEquals("New", user.getString("first_name"));
        assertEquals("955512345@example.com", user.getString("email"));
        assertFalse(user.getString("UserProfileImage").isEmpty());
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals("" + user.getInt("id"), session.getUserDetails().get("user_id"));
        assertTrue(otp.isFinishing());

        // signed out, the new user logs in with the password chosen
        session.logoutUser();
        NewLoginActivity login = loginScreen();
        CountryCodePicker picker = login.findViewById(R.id.country_code);
        picker.setCountryForPhoneCode(Integer.parseInt(user.getString("phone_code").substring(1)));
        type(login, R.id.edt_phone_login, "955512345");
        type(login, R.id.edt_pass_login, "secret12");
        click(login, R.id.login_btn);
        opens(MultiHomeScreenActivity.class);
        assertEquals("" + user.getInt("id"), new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("user_id"));
    }

    @Test
    public void signUpRefusesARegisteredPhoneAndAShortPassword() throws Exception {
        IntroActivity intro = intro();
        click(intro, R.id.btnSignUp);
        SignUpScreenActivity signUp = opens(SignUpScreenActivity.class);
        ((CountryCodePicker) signUp.findViewById(R.id.country_code)).setCountryForNameCode("IN");
        type(signUp, R.id.your_first_name_edit, "Again");
        type(signUp, R.id.edt_enter_phone, "987654321");
        type(signUp, R.id.edt_pass_signup, "123");
        click(signUp, R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.correct_password), ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("user/otp"));

        type(signUp, R.id.edt_pass_signup, "12345678");
        click(signUp, R.id.btnSignUp);
        await(() -> "This phone is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opened(OtpScreenActivity.class));
    }

    @Test
    public void resetsAForgottenPasswordWithTheIssuedCode() throws Exception {
        NewLoginActivity login = loginScreen();
        click(login, R.id.forgot_password);
        NewForgotPassoword forgot = opens(NewForgotPassoword.class);
        type(forgot, R.id.edt_phone_login, "912345678");
        click(forgot, R.id.btnContinue);
        OtpScreenActivity otp = opens(OtpScreenActivity.class);
        type(otp, R.id.edit_verify_otp, backend.account.issuedOtp("+91912345678"));
        click(otp, R.id.otp_register);
        ResetPasswordActivity reset = opens(ResetPasswordActivity.class);

        // the two passwords must match
        type(reset, R.id.edt_pass_login, "newpass99");
        type(reset, R.id.edt_confirm_pass_login, "newpass98");
        click(reset, R.id.login_btn);
        assertEquals(reset.getString(R.string.password_doees_not_matches), ShadowToast.getTextOfLatestToast());

        type(reset, R.id.edt_confirm_pass_login, "newpass99");
        click(reset, R.id.login_btn);
        await(reset::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(otp.isFinishing() && forgot.isFinishing());
        assertEquals("newpass99", user("+91912345678").getString("password"));

        // back on the login screen the old password fails and the new one logs in
        type(login, R.id.edt_phone_login, "912345678");
        type(login, R.id.edt_pass_login, "87654321");
        click(login, R.id.login_btn);
        await(() -> "Invalid credentials".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edt_pass_login, "newpass99");
        click(login, R.id.login_btn);
        opens(MultiHomeScreenActivity.class);
        assertEquals("2", new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("user_id"));
    }

    @Test
    public void logsInAsAGuestOfTheCountry() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("general_config").put("guest_user", true);
        IntroActivity intro = intro();
        click(intro, R.id.Skip_Layout);

        opens(MultiHomeScreenActivity.class);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn() && session.isguestUser());
        JSONArray users = backend.store().getJSONArray("users");
        JSONObject guest = users.getJSONObject(users.length() - 1);
        assertTrue(guest.getBoolean("is_guest"));
        assertEquals("1", guest.getString("country_id"));
        assertEquals("" + guest.getInt("id"), session.getUserDetails().get("user_id"));
        await(() -> last("user/segments") != null);
        assertEquals(session.getAccessToken(), last("user/segments").headers.get("authorization"));
    }

    @Test
    public void logsInToTheDemoAccountFromTheIntro() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("general_config").put("demo", true);
        IntroActivity intro = intro();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.llDemo).getVisibility());
        click(intro, R.id.btnLoginDemo);
        opens(DemoActivity.class);

        opens(MultiHomeScreenActivity.class);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals("Demo", session.getUserDetails().get("user_first_name"));
        assertEquals(1, calls("user/demo-onboard"));
    }

    @Test
    public void loginScreensSkipSignsInTheTestAccount() throws Exception {
        NewLoginActivity login = loginScreen();
        click(login, R.id.Skip_Layout);

        opens(MultiHomeScreenActivity.class);
        assertEquals("1", new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("user_id"));
    }

    @Test
    public void logsInWithTheCodeSentToThePhone() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("login").put("otp", true);
        NewLoginActivity login = loginScreen();
        assertEquals(View.GONE, login.findViewById(R.id.llPassword).getVisibility());
        type(login, R.id.edt_phone_login, "987654321");
        click(login, R.id.btnLoginWithOtp);

        VerifyOtpForLogin verify = opens(VerifyOtpForLogin.class);
        assertEquals("+91987654321", ((TextView) verify.findViewById(R.id.txt_otp_number_phone)).getText().toString());
        String code = backend.account.issuedOtp("+91987654321");
        // a typed code other than the one issued is refused
        type(verify, R.id.edt_reg_otp, "0000".equals(code) ? "1111" : "0000");
        click(verify, R.id.btn_otp_screen);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertFalse(opened(MultiHomeScreenActivity.class));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertFalse(session.isLoggedIn());

        type(verify, R.id.edt_reg_otp, code);
        click(verify, R.id.btn_otp_screen);
        opens(MultiHomeScreenActivity.class);
        assertTrue(session.isLoggedIn());
        assertEquals(code, last("user/login/otp").params.get("login_otp"));
        assertNull(backend.account.issuedOtp("+91987654321"));
    }

    @Test
    public void otpLoginRefusesAnUnknownPhone() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("login").put("otp", true);
        NewLoginActivity login = loginScreen();
        type(login, R.id.edt_phone_login, "900000001");
        click(login, R.id.btnLoginWithOtp);

        await(() -> "No user found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opened(VerifyOtpForLogin.class));
    }

    @Test
    public void newUserHandsInTheDocumentsThenReachesHome() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("general_config").put("user_document", true);
        OtpScreenActivity otp = signUp("955500001");
        type(otp, R.id.edit_verify_otp, backend.account.issuedOtp("+91955500001"));
        click(otp, R.id.otp_register);
        DocumentActivity documents = opens(DocumentActivity.class);
        ListView list = documents.findViewById(R.id.document_list);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Identity card", list.getAdapter().getItem(0));
        assertFalse(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());

        // home waits until every document has a file
        click(documents, R.id.btn_continue);
        assertEquals(documents.getString(R.string.upload_all_documents), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            final int uploads = calls("user/userDocSave") + 1;
            list.performItemClick(null, i, i);
            Uri scan = Uri.parse("content://media/external/images/" + (10 + i));
            shadowOf(documents.getContentResolver()).registerInputStream(scan, new ByteArrayInputStream(new byte[]{4, 5, 6}));
            shadowOf(documents).receiveResult(started(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(scan));
            await(() -> calls("user/userDocList") > uploads);
        }
        await(() -> ((String) list.getAdapter().getItem(1)).endsWith("\u2713"));
        click(documents, R.id.btn_continue);

        opens(MultiHomeScreenActivity.class);
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
        JSONObject user = user("+91955500001");
        assertEquals(2, user.getInt("signup_status"));
        assertEquals(2, backend.store().getJSONObject("account_user_documents").getJSONObject("" + user.getInt("id")).length());
    }

    @Test
    public void introsTermsLinkShowsTheServedPage() throws Exception {
        IntroActivity intro = intro();
        TextView text = intro.findViewById(R.id.tvText);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);

        TermsAndConditionActivity terms = opens(TermsAndConditionActivity.class);
        TextView page = terms.findViewById(R.id.terms_text);
        await(() -> page.getText().toString().contains("Rides are paid at the end of the trip."));
        assertEquals(View.GONE, terms.findViewById(R.id.accept_terms).getVisibility());
    }

    @Test
    public void downloadedStringShowsOnTheIntro() throws Exception {
        backend.store().getJSONObject("strings").getJSONObject("en").put("strings",
                new JSONObject().put("label_btn_sign_up", "Join now"));
        IntroActivity intro = intro();
        assertEquals("Join now", ((TextView) intro.findViewById(R.id.btnSignUp)).getText().toString());
    }

    @Test
    public void mandatoryUpdateHoldsTheStartAtTheStoreDialog() throws Exception {
        backend.store().getJSONObject("configuration").put("app_version",
                new JSONObject().put("show_dialog", true).put("mandatory", true).put("dialog_message", "Version 2 is out"));
        List<Activity> screens = StartRun.follow();

        assertEquals(1, screens.size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 2 is out", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = started(Intent.ACTION_VIEW);
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=" + screens.get(0).getPackageName()));
    }

    @Test
    public void optionalUpdateCanWaitAndTheStartGoesOn() throws Exception {
        backend.store().getJSONObject("configuration").put("app_version",
                new JSONObject().put("show_dialog", true).put("mandatory", false).put("dialog_message", "Version 2 is out"));
        StartRun.follow();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        opens(IntroActivity.class);
    }

    @Test
    public void maintenanceDialogShowsTheDownloadedText() throws Exception {
        backend.store().getJSONObject("configuration").put("app_maintainance", new JSONObject().put("show_dialog", true));
        backend.store().getJSONObject("strings").getJSONObject("en").put("strings",
                new JSONObject().put("your_app_is_in_maintainance", "Back at six"));
        List<Activity> screens = StartRun.follow();

        assertEquals(1, screens.size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Back at six", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screens.get(0).isFinishing());
    }

    @Test
    public void chosenLanguageRestartsTheIntroAndItsStringsComeNextStart() throws Exception {
        IntroActivity intro = intro();
        click(intro, R.id.spinnerLanugage);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);

        IntroActivity again = opens(IntroActivity.class);
        assertTrue(intro.isFinishing());
        assertEquals("Hindi", ((TextView) again.findViewById(R.id.tvEnglish)).getText().toString());
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals("hi", session.getLanguage());

        StartRun.follow();
        BackendServer.Received strings = last("user/getString");
        assertEquals("hi", strings.params.get("loc"));
        assertEquals("0.0", strings.params.get("version"));
        assertEquals("2", session.getUpdateStringVersion());
    }

    @Test
    public void googleButtonSendsAnUnknownAccountToSignUpWhichRegistersIt() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("social").put("google", true);
        IntroActivity intro = intro();
        // no account on the device: the sign-in is cancelled and the intro stays
        SignInHubActivity.signIn(null, null, null);
        click(intro, R.id.llGoogle);
        signInAnswers(intro);
        assertEquals(0, calls("user/social-on-board"));

        SignInHubActivity.signIn("g-1001", "asha@example.com", "Asha");
        click(intro, R.id.llGoogle);
        signInAnswers(intro);
        GoogleSignUpActivity signUp = opens(GoogleSignUpActivity.class);
        assertEquals("g-1001", last("user/social-on-board").params.get("social_id"));
        assertEquals("asha@example.com", ((TextView) signUp.findViewById(R.id.social_email_txt)).getText().toString());
        type(signUp, R.id.edt_enter_phone, "955522222");
        click(signUp, R.id.ll_register);

        opens(MultiHomeScreenActivity.class);
        JSONObject user = user("+91955522222");
        assertEquals("g-1001", user.getString("social_id"));
        assertEquals("asha@example.com", user.getString("email"));
        assertEquals("" + user.getInt("id"), new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("user_id"));
        // still signed in at the next start
        List<Activity> screens = StartRun.follow();
        assertTrue(screens.get(screens.size() - 1) instanceof MultiHomeScreenActivity);
    }

    @Test
    public void googleButtonSignsAKnownAccountIn() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("social").put("google", true);
        user("+91912345678").put("social_id", "g-2002");
        IntroActivity intro = intro();
        SignInHubActivity.signIn("g-2002", "second@gmail.com", "Second");
        click(intro, R.id.llGoogle);
        signInAnswers(intro);
        opens(MultiHomeScreenActivity.class);
        assertEquals("2", new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("user_id"));
    }

    /** The sign-in screen the intro started answers it. */
    private static void signInAnswers(IntroActivity intro) {
        Intent request = started("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request).setup().get();
        shadowOf(intro).receiveResult(request, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookSignUpRegistersTheUnknownAccountOnce() throws Exception {
        IntroActivity intro = intro();
        // the profile the intro keeps from the sign-in service
        FacebookConfig.facebook_ID = "f-2002";
        FacebookConfig.facebook_firstname = "Ravi";
        FacebookConfig.facebook_Lastname = "Kumar";
        FacebookConfig.facebook_Mail = "ravi@example.com";
        FacebookSignUpActivity signUp = Robolectric.buildActivity(FacebookSignUpActivity.class,
                new Intent(intro, FacebookSignUpActivity.class)).setup().get();
        type(signUp, R.id.edt_enter_phone, "955533333");
        click(signUp, R.id.ll_register);
        opens(MultiHomeScreenActivity.class);
        assertEquals("f-2002", user("+91955533333").getString("social_id"));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());

        // the same account can't register twice
        type(signUp, R.id.edt_enter_phone, "955544444");
        click(signUp, R.id.ll_register);
        await(() -> calls("user/social-reg") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened(MultiHomeScreenActivity.class));
    }

    @Test
    public void taxiStyleSignUpRegistersAndOpensTheModuleChoice() throws Exception {
        NormalSignUpActivity signUp = taxiStyleSignUp("Mia", "mia@example.com", "955566666", "secret13");
        click(signUp, R.id.ll_register);
        assertEquals(signUp.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.edt_conf_pass_signup, "secret12");
        click(signUp, R.id.ll_register);
        opens(ModuleSelectionScreen.class);
        JSONObject user = user(((TextView) signUp.findViewById(R.id.tvSelectPhone)).getText() + "955566666");
        assertEquals("Mia", user.getString("first_name"));
        assertEquals("secret12", user.getString("password"));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void taxiStyleSignUpAsksTheSecurityQuestionsAndKeepsTheAnswers() throws Exception {
        backend.store().getJSONObject("configuration").getJSONObject("general_config").put("security_question", true)
                .put("security_questions", new JSONArray().put(new JSONObject().put("id", 1).put("question", "Your first school?"))
                        .put(new JSONObject().put("id", 2).put("question", "Your first pet?")));
        NormalSignUpActivity signUp = taxiStyleSignUp("Noor", "noor@example.com", "955577777", "secret12");
        click(signUp, R.id.ll_register);

        SecurityQuestion questions = opens(SecurityQuestion.class);
        RecyclerView cards = questions.findViewById(R.id.security_placeholder);
        await(() -> cards.getChildCount() == 2);
        assertEquals("Your first pet?", ((TextView) cards.getChildAt(1).findViewById(R.id.question)).getText().toString());
        type(cards.getChildAt(0), "Hill school");
        // an unanswered question is refused
        click(questions, R.id.submit_ques);
        await(() -> "Answer every security question".equals(ShadowToast.getTextOfLatestToast()));
        type(cards.getChildAt(1), "Tom");
        click(questions, R.id.submit_ques);

        opens(com.drarovel.all_in_one.taxi.activities.MainActivity.class);
        JSONObject user = user(((TextView) signUp.findViewById(R.id.tvSelectPhone)).getText() + "955577777");
        JSONArray answers = user.getJSONArray("security_answers");
        assertEquals("1 Hill school, 2 Tom", answers.getJSONObject(0).getString("question_id") + " " + answers.getJSONObject(0).getString("answer")
                + ", " + answers.getJSONObject(1).getString("question_id") + " " + answers.getJSONObject(1).getString("answer"));
        assertTrue(questions.isFinishing());
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    /** Types the answer into a security question's card. */
    private static void type(View card, String answer) {
        ((EditText) card.findViewById(R.id.answer)).setText(answer);
    }

    @Test
    public void emailCodeOpensThePasswordUpdate() throws Exception {
        intro();
        Email_VerifyOtp verify = Robolectric.buildActivity(Email_VerifyOtp.class,
                new Intent(RuntimeEnvironment.getApplication(), Email_VerifyOtp.class)
                        .putExtra("VERIFIER_TYPE", Email_VerifyOtp.FORGOT_VERIFIER)).setup().get();
        type(verify, R.id.edt_enter_email, "second@gmail.com");
        click(verify, R.id.otp_generate);
        await(() -> verify.findViewById(R.id.layout_otp).getVisibility() == View.VISIBLE);
        String code = backend.account.issuedOtp("second@gmail.com");

        type(verify, R.id.edit_verify_otp_email, "0000".equals(code) ? "1111" : "0000");
        click(verify, R.id.register_otp);
        assertEquals(verify.getString(R.string.invalid_otp), ShadowToast.getTextOfLatestToast());
        type(verify, R.id.edit_verify_otp_email, code);
        click(verify, R.id.register_otp);
        UpdatePassowrdActivity update = opens(UpdatePassowrdActivity.class);
        assertEquals("second@gmail.com", update.getIntent().getStringExtra("EMAIL"));
        assertTrue(verify.isFinishing());
    }

    /** After the intro, opens the taxi-style sign-up and fills it with the password secret12 and its confirmation. */
    private static NormalSignUpActivity taxiStyleSignUp(String name, String email, String phone, String confirmation) throws Exception {
        intro();
        NormalSignUpActivity signUp = Robolectric.buildActivity(NormalSignUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalSignUpActivity.class)).setup().get();
        type(signUp, R.id.your_first_name_edit, name);
        type(signUp, R.id.email_edttt, email);
        type(signUp, R.id.edt_enter_phone, phone);
        type(signUp, R.id.edt_pass_signup, "secret12");
        type(signUp, R.id.edt_conf_pass_signup, confirmation);
        ((CheckBox) signUp.findViewById(R.id.terms_and_conditions_checkbox)).setChecked(true);
        return signUp;
    }

    /** From the intro, fills the sign-up form (and picks a photo when asked) for the phone. */
    private static OtpScreenActivity signUp(String phone) throws Exception {
        IntroActivity intro = intro();
        click(intro, R.id.btnSignUp);
        SignUpScreenActivity signUp = opens(SignUpScreenActivity.class);
        ((CountryCodePicker) signUp.findViewById(R.id.country_code)).setCountryForNameCode("IN");
        type(signUp, R.id.your_first_name_edit, "New");
        type(signUp, R.id.your_last_name_edit, "Rider");
        type(signUp, R.id.email_edttt, phone + "@example.com");
        type(signUp, R.id.edt_enter_phone, phone);
        type(signUp, R.id.edt_pass_signup, "secret12");
        if (signUp.findViewById(R.id.profile_image).getVisibility() == View.VISIBLE) {
            click(signUp, R.id.profile_image);
            Uri photo = Uri.parse("content://media/external/images/1");
            shadowOf(signUp.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
            shadowOf(signUp).receiveResult(started(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(photo));
        }
        click(signUp, R.id.btnSignUp);
        return opens(OtpScreenActivity.class);
    }

    /** The stand-in's user of the phone (its code and number). */
    private static JSONObject user(String phone) throws Exception {
        JSONArray users = backend.store().getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if ((users.getJSONObject(i).getString("phone_code") + users.getJSONObject(i).getString("UserPhone")).equals(phone)) {
                return users.getJSONObject(i);
            }
        }
        throw new AssertionError("no user " + phone);
    }

    /** The intro a new user reaches from the splash, then its Login button. */
    private static NewLoginActivity loginScreen() throws Exception {
        IntroActivity intro = intro();
        click(intro, R.id.llLogin);
        return opens(NewLoginActivity.class);
    }

    private static IntroActivity intro() throws Exception {
        List<Activity> screens = StartRun.follow();
        Activity last = screens.get(screens.size() - 1);
        assertTrue(last instanceof IntroActivity);
        backend.received.clear();
        return (IntroActivity) last;
    }

    /** Taps the view, then lets the main looper run (a tap's debounce ends on the next frame). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the app starts a screen of the class (10 s at most), and opens it. */
    private static <T extends Activity> T opens(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = startedNext()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    return Robolectric.buildActivity(type, next).setup().get();
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(type.getSimpleName() + " was not opened");
    }

    /** Whether the app has started a screen of the class since the last look. */
    private static boolean opened(Class<? extends Activity> type) {
        boolean opened = false;
        for (Intent next; (next = startedNext()) != null; ) {
            opened |= next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }
        return opened;
    }

    /** The last intent of the action the app started. */
    private static Intent started(String action) {
        Intent found = null;
        for (Intent next; (next = startedNext()) != null; ) {
            found = action.equals(next.getAction()) ? next : found;
        }
        return found;
    }

    private static Intent startedNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("still waiting");
    }

    /** The last call of the path that reached the stand-in. */
    private static BackendServer.Received last(String path) {
        BackendServer.Received last = null;
        for (BackendServer.Received call : backend.received) {
            last = call.path.endsWith(path) ? call : last;
        }
        return last;
    }

    /** How many calls of the path reached the stand-in. */
    private static int calls(String path) {
        int count = 0;
        for (BackendServer.Received call : backend.received) {
            count += call.path.endsWith(path) ? 1 : 0;
        }
        return count;
    }
}
