package com.drarovel.all_in_one.multiService.baseClass;

/**
 * Base of the screens that host fragments.
 */
public class BaseClassFragmentActivity extends BaseActivity {
}
