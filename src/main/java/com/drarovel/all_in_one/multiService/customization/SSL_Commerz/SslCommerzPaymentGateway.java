/*
 * Holds a log tag string and references to an edit field and a text view, and defines no methods.
 */
package com.drarovel.all_in_one.multiService.customization.SSL_Commerz;

import android.widget.EditText;
import android.widget.TextView;

public class SslCommerzPaymentGateway {

    String TAG="ssl";
    EditText et;
    TextView tv;
}
