/*
 * Holds one page of bank records read by Gson from JSON keys such as total_pages, next and
 * records, and carries it between Android components as a Parcelable. writeToParcel writes seven
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * rebuilds pages through that constructor, and getRecords exposes the parsed list.
 */
package banking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankPage implements Parcelable {
    @Expose
    @SerializedName("total_pages")
    private Integer totalPages;
    @Expose
    @SerializedName("total_records")
    private Integer totalRecords;
    @Expose
    @SerializedName("next")
    private String nextUrl;
    @Expose
    @SerializedName("previous")
    private String previousUrl;
    @Expose
    @SerializedName("record_range")
    private List<Integer> recordRange = new ArrayList<>();
    @Expose
    @SerializedName("current_page")
    private Integer currentPage;
    @Expose
    @SerializedName("records")
    private List<BankRecord> records = new ArrayList<>();
    public static final Creator<BankPage> CREATOR = new Creator<BankPage>() {
        @Override
        public BankPage createFromParcel(Parcel in) {
            return new BankPage(in);
        }

        @Override
        public BankPage[] newArray(int size) {
            return new BankPage[size];
        }
    };

    /**
     * Reads must follow writeToParcel exactly: totalPages, totalRecords, nextUrl, previousUrl,
     * recordRange, currentPage, records. Moving one read shifts every later field.
     */
    protected BankPage(Parcel in) {
        // readValue with the Integer class loader pairs with writeValue, so a null Integer
        // survives the round trip, which readInt could not represent.
        totalPages = (Integer) in.readValue(Integer.class.getClassLoader());
        totalRecords = (Integer) in.readValue(Integer.class.getClassLoader());
        nextUrl = in.readString();
        previousUrl = in.readString();
        // readList appends into the list it is given, so a fresh list is created first.
        recordRange = new ArrayList<>();
        in.readList(recordRange, Integer.class.getClassLoader());
        currentPage = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList rebuilds each BankRecord through its CREATOR, pairing with
        // writeTypedList in writeToParcel.
        records = in.createTypedArrayList(BankRecord.CREATOR);
    }

    public List<BankRecord> getRecords() {
        return records;
    }

    public BankPage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalPages);
        dest.writeValue(totalRecords);
        dest.writeString(nextUrl);
        dest.writeString(previousUrl);
        dest.writeList(recordRange);
        dest.writeValue(currentPage);
        dest.writeTypedList(records);
    }
}
