/*
 * Shows the password update screen by inflating its layout after the base activity setup, with no
 * further logic.
 */
package com.drarovel.all_in_one.multiService.ui.updatePassword;

import android.os.Bundle;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

public class UpdatePassowrdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_passowrd);
    }
}
