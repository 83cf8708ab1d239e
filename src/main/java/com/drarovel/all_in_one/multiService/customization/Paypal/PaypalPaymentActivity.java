/*
 * An activity with no members of its own, so it inherits all its behavior from AppCompatActivity.
 */
package com.drarovel.all_in_one.multiService.customization.Paypal;

import androidx.appcompat.app.AppCompatActivity;

public class PaypalPaymentActivity extends AppCompatActivity {
}
