package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.R;

/**
 * One intro page: its background colour and its text by position. The page's view is tagged with
 * its position, which IntroPageTransformer reads.
 */
public class IntroFragment extends Fragment {

    private static final String BACKGROUND_COLOR = "backgroundColor";
    private static final String PAGE = "page";
    private static final int[] DESCRIPTIONS = {R.string.intro_page_one, R.string.intro_page_two, R.string.intro_page_three};

    public static IntroFragment newInstance(int backgroundColor, int page) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BACKGROUND_COLOR, backgroundColor);
        bundle.putInt(PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int page = getArguments().getInt(PAGE);
        View view = inflater.inflate(R.layout.fragment_intro, container, false);
        view.setTag(page);
        view.setBackgroundColor(getArguments().getInt(BACKGROUND_COLOR));
        ((TextView) view.findViewById(R.id.description)).setText(DESCRIPTIONS[page % DESCRIPTIONS.length]);
        return view;
    }
}
