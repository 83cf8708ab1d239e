/*
 * Holds the value of a JSON object's "token" key; getToken returns null if the key was absent.
 */
package banking.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TokenResponse {
    @Expose
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return this.token;
    }
}
