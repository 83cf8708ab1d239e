package com.drarovel.all_in_one.multiService.baseClass;

import androidx.fragment.app.Fragment;

/**
 * Base of the taxi and delivery fragments.
 */
public class BaseFragment extends Fragment {
}
