/*
 * Collects either a card PIN with a date or a code, depending on the "type" extra, and returns
 * them as the activity result. The date field watches its own text: beforeTextChanged stores the
 * old length in pos, then onTextChanged calls the helper that appends a slash after two
 * characters.
 */
package com.drarovel.all_in_one.multiService.customization;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

public class OtpAmole extends BaseActivity implements TextWatcher
{
    EditText edt_code;
    EditText edt_date;
    EditText edt_pin;
    LinearLayout llout_card;
    LinearLayout llout_code;
    /**
     * Length of the date text just before the latest edit, which lets the slash helper tell typing
     * from deleting.
     */
    public int pos=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_amole);
        ButterKnife.bind(OtpAmole.this);
        edt_date.addTextChangedListener(OtpAmole.this);
        findViewById(R.id.llBacks).setOnClickListener(view -> finish());
        // Only the exact value "card" shows the card layout; any other type shows the code layout,
        // and the same test on submit picks which field fills otp_pin.
        if(getIntent().getExtras().getString("type").equals("card"))
        {
            llout_card.setVisibility(View.VISIBLE);
            llout_code.setVisibility(View.GONE);
        }
        else
        {
            llout_card.setVisibility(View.GONE);
            llout_code.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btnNexts).setOnClickListener(view -> {

            Intent intent = new Intent().putExtra("type",getIntent().getExtras().getString("type"));
            setResult(RESULT_OK,intent.putExtra("date",edt_date.getText().toString()));
            if(getIntent().getExtras().getString("type").equals("card"))
            {
                intent.putExtra("otp_pin",edt_pin.getText().toString());
            }
            else
            {
                intent.putExtra("otp_pin",edt_code.getText().toString());
            }
            intent.putExtra("phone_card_no",getIntent().getExtras().getString("phone_card_no"));
            finish();

        });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void onTextChangedEditText(EditText edittext)
    {



        if (edittext.hasFocus())
        {
            // Worked case: typing the second digit gives "12" with pos 1, so it becomes "12/" with
            // the cursor after the slash; deleting the slash from "12/" leaves "12" with pos 3, so
            // the slash is not added back.
            if ((pos != 3))
            {
                if (edittext.getText().length() == 2)
                {
                    // setText fires the watcher again, but then pos is 2 and the length is 3, so
                    // the nested call changes nothing.
                    edittext.setText(edittext.getText().toString() + "/");
                    edittext.setSelection(3);
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

        pos = edt_date.getText().length();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        onTextChangedEditText(edt_date);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
