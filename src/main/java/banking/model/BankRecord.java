package banking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank of a BankPage: what a bank item shows (id, name, short name, logo).
 */
public class BankRecord implements Parcelable {
    @Expose
    @SerializedName("idx")
    private String idx;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("short_name")
    private String shortName;
    @Expose
    @SerializedName("logo")
    private String logo;
    public static final Creator<BankRecord> CREATOR = new Creator<BankRecord>() {
        @Override
        public BankRecord createFromParcel(Parcel in) {
            return new BankRecord(in);
        }

        @Override
        public BankRecord[] newArray(int size) {
            return new BankRecord[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BankRecord(Parcel in) {
        idx = in.readString();
        name = in.readString();
        shortName = in.readString();
        logo = in.readString();
    }

    public String getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(logo);
    }
}
