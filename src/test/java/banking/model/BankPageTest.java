package banking.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankPageTest {

    @Test
    public void pageReadFromJsonSurvivesAParcelRoundTrip() {
        BankPage page = new Gson().fromJson("{\"total_pages\":2,\"next\":\"/banks?page=2\",\"record_range\":[1,2],"
                + "\"records\":[{\"idx\":\"b1\",\"name\":\"First Bank\",\"short_name\":\"FB\",\"logo\":\"https://logo.example/fb.png\"},"
                + "{\"idx\":\"b2\",\"name\":\"Second Bank\"}]}", BankPage.class);

        Parcel parcel = Parcel.obtain();
        page.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BankPage copy = BankPage.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, copy.getRecords().size());
        BankRecord first = copy.getRecords().get(0);
        assertEquals("b1", first.getIdx());
        assertEquals("First Bank", first.getName());
        assertEquals("FB", first.getShortName());
        assertEquals("https://logo.example/fb.png", first.getLogo());
        assertEquals("Second Bank", copy.getRecords().get(1).getName());
        assertNull(copy.getRecords().get(1).getLogo());
    }
}
