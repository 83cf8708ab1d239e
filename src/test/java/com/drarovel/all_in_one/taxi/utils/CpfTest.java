package com.drarovel.all_in_one.taxi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpfTest {

    @Test
    public void aTypedCpfIsMaskedAndCheckedByItsCheckDigits() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(Mask.insert("###.###.###-##", field));
        field.setText("52998224725");

        assertEquals("529.982.247-25", field.getText().toString());
        assertTrue(Cpf.isValid(field.getText().toString()));
        assertFalse(Cpf.isValid("529.982.247-24"));
        assertFalse(Cpf.isValid("111.111.111-11"));
        assertFalse(Cpf.isValid("529.982.247"));
    }
}
