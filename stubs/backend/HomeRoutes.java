package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend's home, notification, profile and settings endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/home.json, and keeps what the app posts.
 */
public class HomeRoutes {

    private final BackendServer backend;
    /** The profile photos the app uploaded, by the address the user's profile gives them. */
    public final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    HomeRoutes(BackendServer backend) {
        this.backend = backend;
        backend.route("user/edit-profile", this::editProfile);
        backend.route("user/change-password", this::changePassword);
        backend.route("user/cms/pages", this::cmsPage);
        backend.route("user/logout", this::logout);
        backend.route("user/account-delete", this::deleteAccount);
        backend.route("user/sos", this::contacts);
        backend.route("user/sos/create", this::addContact);
        backend.route("user/sos/distory", this::deleteContact);
        backend.route("user/refer", this::refer);
        backend.route("user/promotion/notification", this::notifications);
    }

    /** The other side: the operator sends a promotion to one user (0: to everyone). */
    public void promote(int userId, String title, String message) throws JSONException {
        synchronized (backend.store()) {
            JSONArray all = backend.store().getJSONArray("promotion_notifications");
            all.put(new JSONObject().put("id", all.length() + 1).put("user_id", userId)
                    .put("title", title).put("message", message));
        }
    }

    private JSONObject editProfile(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        for (String field : new String[]{"first_name", "last_name", "email", "user_gender", "smoker_type", "allow_other_smoker"}) {
            if (call.params.containsKey(field)) {
                user.put(field, call.params.get(field));
            }
        }
        // the phone comes as the code and the number: the number is kept apart from its code
        JSONArray countries = backend.store().getJSONObject("configuration").getJSONArray("countries");
        for (int i = 0; call.params.containsKey("phone") && i < countries.length(); i++) {
            String code = countries.getJSONObject(i).getString("phonecode");
            if (call.params.get("phone").startsWith(code)) {
                user.put("phone_code", code).put("UserPhone", call.params.get("phone").substring(code.length()));
            }
        }
        byte[] photo = call.files.get("profile_image");
        if (photo != null) {
            String address = "http://" + backend.address() + "/uploads/profile-" + user.get("id") + "-" + (photos.size() + 1) + ".jpg";
            photos.put(address, photo);
            user.put("UserProfileImage", address);
        }
        return BackendServer.ok(user).put("message", "Profile updated");
    }

    private JSONObject changePassword(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        if (!user.getString("password").equals(call.params.get("old_password"))) {
            return BackendServer.zero("The old password is wrong");
        }
        user.put("password", call.params.get("new_password"));
        return BackendServer.done("Password changed");
    }

    private JSONObject cmsPage(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject pages = backend.store().getJSONObject("cms_pages");
        String slug = call.params.getOrDefault("slug", "");
        return pages.has(slug) ? BackendServer.ok(pages.getJSONObject(slug)) : BackendServer.zero("No page found");
    }

    private JSONObject logout(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        backend.signOut(call.headers.get("authorization"));
        user.put("player_id", "");
        return BackendServer.done("Logged out");
    }

    private JSONObject deleteAccount(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray users = backend.store().getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getInt("id") == user.getInt("id")) {
                users.remove(i);
                break;
            }
        }
        backend.signOut(call.headers.get("authorization"));
        return BackendServer.done("Account deleted");
    }

    /** The user's emergency contacts. */
    private JSONObject contacts(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray all = backend.store().getJSONArray("sos_contacts");
        JSONArray own = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("user_id") == user.getInt("id")) {
                own.put(all.getJSONObject(i));
            }
        }
        return BackendServer.ok(own);
    }

    private JSONObject addContact(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String name = call.params.getOrDefault("name", "").trim();
        String number = call.params.getOrDefault("number", "").trim();
        if (name.isEmpty()) {
            return BackendServer.zero("The name field is required.");
        }
        if (number.isEmpty()) {
            return BackendServer.zero("The number field is required.");
        }
        JSONArray all = backend.store().getJSONArray("sos_contacts");
        int id = 0;
        for (int i = 0; i < all.length(); i++) {
            id = Math.max(id, all.getJSONObject(i).getInt("id"));
        }
        JSONObject contact = new JSONObject().put("id", id + 1).put("user_id", user.getInt("id")).put("name", name).put("number", number);
        all.put(contact);
        return BackendServer.ok(contact);
    }

    private JSONObject deleteContact(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray all = backend.store().getJSONArray("sos_contacts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject contact = all.getJSONObject(i);
            if (contact.getString("id").equals(call.params.get("id")) && contact.getInt("user_id") == user.getInt("id")) {
                all.remove(i);
                return BackendServer.ok(contact);
            }
        }
        return BackendServer.zero("No such contact");
    }

    /** The user's referral code (made from the name and id) and what a referral earns. */
    private JSONObject refer(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        return BackendServer.ok(new JSONObject()
                .put("refer_code", user.getString("first_name").toUpperCase() + user.get("id"))
                .put("refer_text", backend.store().getJSONObject("refer_and_earn").getString("refer_text")));
    }

    /** The promotions sent to the user or to everyone. */
    private JSONObject notifications(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray all = backend.store().getJSONArray("promotion_notifications");
        JSONArray own = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            int to = all.getJSONObject(i).getInt("user_id");
            if (to == 0 || to == user.getInt("id")) {
                own.put(all.getJSONObject(i));
            }
        }
        return BackendServer.ok(own);
    }
}
