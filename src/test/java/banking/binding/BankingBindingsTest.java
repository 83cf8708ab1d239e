package banking.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.khalti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankingBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void eachBindingInflatesItsLayoutAndHandsOutItsViews() {
        FrameLayout parent = new FrameLayout(inflater.getContext());

        BankingBinding banking = BankingBinding.inflate(inflater, parent, true);
        assertSame(parent, banking.getRoot().getParent());
        assertSame(banking.getRoot(), banking.scrollView);
        assertEquals("Try again", banking.btnTryAgain.getText().toString());
        assertSame(banking.llIndented, banking.rvList.getParent());

        BankContactBinding contact = BankContactBinding.inflate(inflater, parent, false);
        assertEquals(1, parent.getChildCount());
        assertSame(contact.tilContact, contact.etContact.getParent().getParent());
        assertEquals(R.id.btnPay, contact.payButtonBinding.getRoot().getId());

        ComponentButtonBinding button = ComponentButtonBinding.inflate(inflater, parent, false);
        assertSame(button.mrStyle, button.btnPay.getParent());
        assertSame(button.getRoot(), button.flCustomView.getParent());

        ComponentTabBinding tab = ComponentTabBinding.inflate(inflater);
        assertSame(tab.mcContainer, tab.tvTitle.getParent().getParent());
        assertSame(tab.ivIcon.getParent(), tab.tvTitle.getParent());

        ComponentBankSearchBinding search = ComponentBankSearchBinding.inflate(inflater, parent, false);
        assertSame(search.getRoot(), search.searchView);
    }

    @Test
    public void bindingAnotherLayoutNamesTheFirstMissingView() {
        ComponentTabBinding tab = ComponentTabBinding.inflate(inflater);
        try {
            ComponentButtonBinding.bind(tab.getRoot());
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/btnPay"));
            return;
        }
        throw new AssertionError("bind accepted a layout without its views");
    }
}
