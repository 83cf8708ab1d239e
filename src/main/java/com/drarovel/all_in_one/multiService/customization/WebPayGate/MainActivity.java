/*
 * A screen whose onCreate only inflates the activity_main2 layout. It adds no behavior beyond the
 * base activity.
 */
package com.drarovel.all_in_one.multiService.customization.WebPayGate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }
}
