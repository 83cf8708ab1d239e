/*
 * Shows one stored API log entry as a list row. The constructor keeps the entry and a click
 * listener. The placer library fills the bound text views when it resolves the row, and a tap on
 * the root view hands the same entry back through OnApilog.
 */
package com.drarovel.all_in_one.database;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.Calendar;
import java.util.Locale;

@Layout(R.layout.holder_api_log)
public class HolderApiLogTable {
    @View(R.id.apiname)
    TextView apiname;
    @View(R.id.postinf_params)
    TextView postinf_params;
    @View(R.id.url)
    TextView url;
    @View(R.id.date)
    TextView date;
    @View(R.id.response)
    TextView response;
    ApiLogTable mData;
    OnApilog onApilog;
    public HolderApiLogTable(ApiLogTable data,OnApilog onApilog){
        mData = data;
        this.onApilog = onApilog;
    }

    @Resolve
    void setdataonBiew(){
        apiname.setText(""+mData.getApiname());
        try {
            // If the timestamp is not a number, getString throws and the empty catch leaves the
            // date view as it was, while the other fields are still filled.
            date.setText(""+getString(mData.getTmestamp(),"E hh:mm: a"));
        }catch (Exception e){

        }
        postinf_params.setText("BODY: "+mData.getPostingparams());
        response.setText("RESPONSE: "+mData.getResponse());
        url.setText(""+mData.getUrl());
    }
    public static  String getString(String timeStamp,String  datFormat)throws Exception{
        String date_format =datFormat;

        // The timestamp is read as seconds, so 90 becomes 90000 ms after the multiply below. The
        // pattern "E hh:mm: a" yields a weekday name, a 12-hour time and an AM/PM marker.
        long date = Long.parseLong(timeStamp+"");
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(date * 1000);
        String datetime = (""+ android.text.format.DateFormat.format(date_format, cal)).toString();

        return datetime;
    }
    @Click(R.id.rlRoot)
    void onRootClick(){
        onApilog.OnLogClick(mData);
    }
    public interface OnApilog{
        void OnLogClick(ApiLogTable mData);
    }
}
