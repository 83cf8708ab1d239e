/*
 * Bottom sheet that shows one API log entry: its name, endpoint and posting parameters as text,
 * and the response as a zoomable JSON tree, or as raw text if the tree cannot be built. Its
 * buttons close the sheet or share the endpoint and body, with or without the response, through
 * the system chooser. The entry travels in the fragment arguments and is read back in onCreate
 * before onCreateView uses it.
 */
package com.drarovel.all_in_one.database;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.yuyh.jsonviewer.library.JsonRecyclerView;

public class ApiLogViewerDialog extends BottomSheetDialogFragment {

    TextView header;
    TextView shareWithResponseBtn;
    TextView shareBtn;
    ImageView closeBtn;
    TextView url;
    TextView postingParam;
    JsonRecyclerView rvJson;
    TextView errorText;

    private ApiLogTable mData;

    /**
     * Used by the system when it recreates the fragment; the entry comes back from the arguments.
     */
    public ApiLogViewerDialog() {
    }

    /**
     * The entry is also kept in the arguments, so a fragment recreated by the system still has it.
     */
    public ApiLogViewerDialog(ApiLogTable data) {
        mData = data;
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", data);
        setArguments(arguments);
    }

    public static ApiLogViewerDialog getInstance(ApiLogTable data) {
        return new ApiLogViewerDialog(data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, including recreation, where the no-argument constructor leaves
        // mData empty. requireArguments throws if the fragment has no arguments.
        mData = (ApiLogTable) requireArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.api_log_dialog, container, false);
        // Binding must follow inflation, because the views are looked up in the inflated layout.
        ButterKnife.bind(this, mView);

        // The "" + turns a null name or parameter string into the text "null".
        header.setText("" + mData.getApiname());
        url.setText("Endpoint: "+mData.getUrl());
        postingParam.setText(""+mData.getPostingparams());


        try {
            rvJson.bindJson(mData.getResponse());
            rvJson.setTextSize(16.0f);
            rvJson.setScaleEnable(true);
        } catch (Exception e) {
            errorText.setVisibility(View.VISIBLE);
            rvJson.setVisibility(View.GONE);
            errorText.setText(""+mData.getResponse());

        }

        closeBtn.setOnClickListener(view -> dismiss());

        shareBtn.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // For url "/login" and body "{}", the shared text is "API: /login", a new line, then
            // "BODY: {}".
            sendIntent.putExtra(Intent.EXTRA_TEXT, "API: "+mData.getUrl() +"\nBODY: "+mData.getPostingparams());
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            startActivity(shareIntent);
        });


        shareWithResponseBtn.setOnClickListener(view -> {
            try{

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "API: "+mData.getUrl() +"\nBODY: "+mData.getPostingparams() +"\nRESPONSE: "+mData.getResponse());
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);

            }catch (Exception e){

            }
        });


        return mView;
    }
}
