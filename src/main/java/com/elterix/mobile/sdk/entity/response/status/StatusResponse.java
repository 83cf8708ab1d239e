package com.elterix.mobile.sdk.entity.response.status;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * The gateway's answer to a StatusRequest: the authorisation of the transaction and a trace
 * reference. Handed to the success screen as a Parcelable extra.
 */
@Root(name = "mobile", strict = false)
@Default(required = false)
@Getter
public class StatusResponse implements Parcelable {
    private Auth auth;
    private String trace;

    public static final Creator<StatusResponse> CREATOR = new Creator<StatusResponse>() {
        @Override
        public StatusResponse createFromParcel(Parcel in) {
            return new StatusResponse(in);
        }

        @Override
        public StatusResponse[] newArray(int size) {
            return new StatusResponse[size];
        }
    };

    public StatusResponse() {
    }

    protected StatusResponse(Parcel in) {
        auth = (Auth) in.readSerializable();
        trace = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(auth);
        dest.writeString(trace);
    }

    /**
     * The authorisation: message is "Authorised" once paid; the card and reference come with it.
     */
    @Root(strict = false)
    @Default(required = false)
    @Getter
    public static class Auth implements Serializable {
        private String status;
        private String code;
        private String message;
        private String tranref;
        private String cvv;
        private String avs;
        private String cardcode;
        private String cardfirst6;
        private String cardlast4;
        private String ca_valid;
    }
}
