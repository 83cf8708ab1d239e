package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend's account (log in, OTP, sign-up, documents, terms) endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/account.json, and keeps what the app posts.
 */
public class AccountRoutes {

    /** The "type" of an OTP request: for a sign-up, a password reset or a login. */
    private static final String SIGN_UP = "1", RESET = "2", LOGIN = "3";

    private final BackendServer backend;
    private final JSONObject store;
    private final SecureRandom random = new SecureRandom();

    AccountRoutes(BackendServer backend) throws JSONException {
        this.backend = backend;
        store = backend.store();
        JSONArray seeded = store.getJSONArray("account_users");
        for (int i = 0; i < seeded.length(); i++) {
            store.getJSONArray("users").put(seeded.getJSONObject(i));
        }
        // a second language to choose, with its strings
        JSONArray languages = store.getJSONArray("account_languages");
        for (int i = 0; i < languages.length(); i++) {
            store.getJSONObject("configuration").getJSONArray("languages").put(languages.getJSONObject(i));
            String locale = languages.getJSONObject(i).getString("locale");
            store.getJSONObject("strings").put(locale, store.getJSONObject("account_strings").getJSONObject(locale));
        }
        backend.route("user/otp", this::otp);
        backend.route("user/normal-reg", this::register);
        backend.route("user/login/otp", this::loginWithOtp);
        backend.route("user/demo-onboard", this::demo);
        backend.route("user/guest/login", this::guest);
        backend.route("user/social-on-board", this::socialLogin);
        backend.route("user/social-reg", this::socialRegister);
        backend.route("user/forgotpassword", this::resetPassword);
        backend.route("user/userDocList", this::documents);
        backend.route("user/userDocSave", this::saveDocument);
        backend.route("user/updateTerms", this::acceptTerms);
        // the terms page only: the other pages are Home's
        backend.route("user/cms/pages", this::termsPage);
    }

    /** The code last issued to a phone or email, or null (what the user reads in the message). */
    public String issuedOtp(String userName) throws JSONException {
        JSONObject issued = store.getJSONObject("account_otps").optJSONObject(userName);
        return issued == null ? null : issued.getString("otp");
    }

    /** Issues a code to a phone or email: a sign-up's must be new, a reset's or login's known. */
    private JSONObject otp(BackendServer.Received call, JSONObject user) throws JSONException {
        String userName = call.params.getOrDefault("user_name", "");
        String type = call.params.getOrDefault("type", SIGN_UP);
        if (userName.isEmpty()) {
            return BackendServer.zero("Please enter your phone or email");
        }
        JSONObject found = backend.findUser(userName);
        if (type.equals(SIGN_UP) && found != null) {
            return BackendServer.zero("This " + call.params.getOrDefault("for", "PHONE").toLowerCase() + " is already registered");
        }
        if (!type.equals(SIGN_UP) && found == null) {
            return BackendServer.zero("No user found");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        store.getJSONObject("account_otps").put(userName, new JSONObject().put("otp", otp).put("type", type));
        return BackendServer.ok(new JSONObject().put("otp", otp).put("auto_fill", false)).put("message", "OTP sent to " + userName);
    }

    /** Takes the code issued to the user name for that purpose, if the code matches it. */
    private boolean verified(String userName, String type, String otp) throws JSONException {
        JSONObject issued = store.getJSONObject("account_otps").optJSONObject(userName);
        if (issued == null || !issued.getString("type").equals(type) || (otp != null && !issued.getString("otp").equals(otp))) {
            return false;
        }
        store.getJSONObject("account_otps").remove(userName);
        return true;
    }

    /** A sign-up of a new phone (and email): the new user, signed in. */
    private JSONObject register(BackendServer.Received call, JSONObject user) throws JSONException {
        String phone = call.params.getOrDefault("phone", "");
        String email = call.params.getOrDefault("email", "");
        if (backend.findUser(phone) != null || (!email.isEmpty() && backend.findUser(email) != null)) {
            return BackendServer.zero("This user is already registered");
        }
        // the answers to the security questions, [{"question_id", "answer"}]: each one given
        JSONArray answers = call.params.containsKey("questions") ? new JSONArray(call.params.get("questions")) : null;
        for (int i = 0; answers != null && i < answers.length(); i++) {
            String answer = answers.getJSONObject(i).getString("answer").trim();
            if (answer.isEmpty() || answer.equals("null")) {
                return BackendServer.zero("Answer every security question");
            }
        }
        // the app checks the code itself; the one issued to the phone is used up
        verified(phone, SIGN_UP, null);
        JSONObject created = newUser(call.params, "1");
        created.put("password", call.params.getOrDefault("password", ""));
        if (call.files.containsKey("profile_image")) {
            created.put("UserProfileImage", "profile_image/" + created.getInt("id") + ".jpg");
        }
        if (answers != null) {
            created.put("security_answers", answers);
        }
        return signedIn(created, "Registered successfully");
    }

    /** A login by the code issued to the phone. */
    private JSONObject loginWithOtp(BackendServer.Received call, JSONObject user) throws JSONException {
        String phone = call.params.getOrDefault("phone", "");
        JSONObject found = backend.findUser(phone);
        if (found == null || !verified(phone, LOGIN, call.params.get("login_otp"))) {
            return BackendServer.zero("Invalid OTP");
        }
        return signedIn(found, "Login successfully");
    }

    /** The demo account, made once a device. */
    private JSONObject demo(BackendServer.Received call, JSONObject user) throws JSONException {
        String device = call.params.getOrDefault("unique_no", "");
        JSONObject found = backend.findUser("demo-" + device + "@demo.example");
        if (found == null) {
            Map<String, String> fields = new HashMap<>();
            fields.put("first_name", "Demo");
            fields.put("last_name", "User");
            fields.put("email", "demo-" + device + "@demo.example");
            found = newUser(fields, "1").put("signup_status", 2);
        }
        return signedIn(found, "Login successfully");
    }

    /** A guest of the country, a user with no name or phone. */
    private JSONObject guest(BackendServer.Received call, JSONObject user) throws JSONException {
        if (country(call.params.get("country_id")) == null) {
            return BackendServer.zero("No such country");
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("first_name", "Guest");
        fields.put("country_id", call.params.get("country_id"));
        JSONObject created = newUser(fields, "1").put("signup_status", 2).put("is_guest", true);
        return signedIn(created, "Login successfully");
    }

    /** Whether a social id has an account; if so, its user signed in. */
    private JSONObject socialLogin(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject found = bySocialId(call.params.getOrDefault("social_id", ""));
        if (found == null) {
            return BackendServer.ok(new JSONObject().put("is_social_id_exist", false));
        }
        JSONObject answer = signedIn(found, "Login successfully");
        answer.getJSONObject("data").put("is_social_id_exist", true);
        return answer;
    }

    /** A sign-up with a social id (platform 2 Google, 3 Facebook). */
    private JSONObject socialRegister(BackendServer.Received call, JSONObject user) throws JSONException {
        String socialId = call.params.getOrDefault("social_id", "");
        String phone = call.params.getOrDefault("phone", "");
        if (socialId.isEmpty() || bySocialId(socialId) != null) {
            return BackendServer.zero("This account is already registered");
        }
        if (backend.findUser(phone) != null) {
            return BackendServer.zero("This phone is already registered");
        }
        JSONObject created = newUser(call.params, call.params.getOrDefault("platfrom", "2"))
                .put("social_id", socialId)
                .put("signup_status", 2);
        return signedIn(created, "Registered successfully");
    }

    /** A new password for a phone (or email) that a reset code was issued to. */
    private JSONObject resetPassword(BackendServer.Received call, JSONObject user) throws JSONException {
        String phone = call.params.getOrDefault("phone", "");
        JSONObject found = backend.findUser(phone);
        if (found == null || !verified(phone, RESET, null)) {
            return BackendServer.zero("Not verified");
        }
        found.put("password", call.params.getOrDefault("password", ""));
        return BackendServer.done("Password changed");
    }

    /** The documents a user must hand in, each with the file the user gave, if any. */
    private JSONObject documents(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray types = store.getJSONArray("account_documents");
        JSONObject given = store.getJSONObject("account_user_documents").optJSONObject("" + user.getInt("id"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            list.put(new JSONObject(type.toString())
                    .put("document_file", given == null ? "" : given.optString("" + type.getInt("id"))));
        }
        return BackendServer.ok(list);
    }

    /** Keeps a document's file; once all are given the sign-up is complete. */
    private JSONObject saveDocument(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String id = call.params.getOrDefault("document_id", "");
        JSONArray types = store.getJSONArray("account_documents");
        boolean known = false;
        for (int i = 0; i < types.length(); i++) {
            known |= id.equals("" + types.getJSONObject(i).getInt("id"));
        }
        if (!known || !call.files.containsKey("document") || call.files.get("document").length == 0) {
            return BackendServer.zero("Please choose a document");
        }
        JSONObject all = store.getJSONObject("account_user_documents");
        JSONObject given = all.optJSONObject("" + user.getInt("id"));
        if (given == null) {
            all.put("" + user.getInt("id"), given = new JSONObject());
        }
        given.put(id, "documents/" + user.getInt("id") + "/" + id + ".jpg");
        if (given.length() == types.length()) {
            user.put("signup_status", 2);
        }
        return BackendServer.done("Document uploaded");
    }

    /** The user accepts the terms in force. */
    private JSONObject acceptTerms(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        user.put("term_status", 0);
        store.getJSONObject("account_terms").put("" + user.getInt("id"), store.getJSONObject("account_terms_page").getString("version"));
        return BackendServer.done("Terms accepted");
    }

    private JSONObject termsPage(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!"terms_and_conditions".equals(call.params.get("slug"))) {
            return null;
        }
        return BackendServer.ok(store.getJSONObject("account_terms_page"));
    }

    /** Adds a user from a sign-up's fields. */
    private JSONObject newUser(Map<String, String> fields, String signupType) throws JSONException {
        JSONArray users = store.getJSONArray("users");
        int id = 0;
        for (int i = 0; i < users.length(); i++) {
            id = Math.max(id, users.getJSONObject(i).getInt("id"));
        }
        JSONObject country = country(fields.getOrDefault("country_id", "1"));
        JSONObject general = store.getJSONObject("configuration").getJSONObject("general_config");
        // the phone comes as the code and the number: the number is kept apart from its code
        String code = country == null ? "" : country.getString("phonecode");
        String phone = fields.getOrDefault("phone", "");
        JSONObject created = new JSONObject()
                .put("id", id + 1)
                .put("first_name", fields.getOrDefault("first_name", ""))
                .put("last_name", fields.getOrDefault("last_name", ""))
                .put("email", fields.getOrDefault("email", ""))
                .put("password", "")
                .put("UserPhone", phone.startsWith(code) ? phone.substring(code.length()) : phone)
                .put("phone_code", code)
                .put("isoCode", country == null ? "" : country.getString("country_code"))
                .put("country_id", country == null ? "" : "" + country.getInt("id"))
                .put("UserProfileImage", "")
                .put("user_gender", fields.getOrDefault("user_gender", "0"))
                .put("smoker_type", fields.getOrDefault("smoker_type", "0"))
                .put("allow_other_smoker", fields.getOrDefault("allow_other_smoker", "0"))
                .put("UserSignupType", signupType)
                .put("signup_status", general.getBoolean("user_document") ? 1 : 2)
                .put("country_areas", new JSONArray());
        users.put(created);
        return created;
    }

    private JSONObject signedIn(JSONObject user, String message) throws JSONException {
        user.put("player_id", "");
        return BackendServer.ok(new JSONObject()
                .put("access_token", backend.signIn(user))
                .put("is_guest", user.optBoolean("is_guest"))
                .put("push_notification", new JSONObject().put("fire_base", false))).put("message", message);
    }

    private JSONObject bySocialId(String socialId) throws JSONException {
        JSONArray users = store.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (socialId.equals(users.getJSONObject(i).optString("social_id"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject country(String id) throws JSONException {
        JSONArray countries = store.getJSONObject("configuration").getJSONArray("countries");
        for (int i = 0; i < countries.length(); i++) {
            if (("" + countries.getJSONObject(i).getInt("id")).equals(id)) {
                return countries.getJSONObject(i);
            }
        }
        return null;
    }
}
