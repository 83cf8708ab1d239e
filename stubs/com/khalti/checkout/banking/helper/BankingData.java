// Stand-in for the payment SDK's banking data type (not served here); the banking contracts only name it.
package com.khalti.checkout.banking.helper;

public class BankingData {
}
