package com.drarovel.all_in_one.taxi.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats what is typed into an EditText by a mask such as "###.###.###-##", where each # takes a
 * digit and the other characters are put in between.
 */
public class Mask {

    private static String unmask(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * Returns the watcher to add to editText; it rewrites the text to the mask after each change.
     */
    public static TextWatcher insert(final String mask, final EditText editText) {
        return new TextWatcher() {
            boolean isUpdating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdating) {
                    return;
                }
                String digits = unmask(s.toString());
                StringBuilder masked = new StringBuilder();
                int i = 0;
                for (char m : mask.toCharArray()) {
                    if (i >= digits.length()) {
                        break;
                    }
                    if (m == '#') {
                        masked.append(digits.charAt(i++));
                    } else {
                        masked.append(m);
                    }
                }
                isUpdating = true;
                editText.setText(masked.toString());
                editText.setSelection(masked.length());
                isUpdating = false;
            }
        };
    }
}
