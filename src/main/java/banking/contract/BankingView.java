/*
 * Declares what a banking screen offers its caller: reading form data and per-field errors,
 * validating a field, showing bank details, a chosen bank or an error message, switching the
 * loading state and resetting. Query results come wrapped in Result.
 */
package banking.contract;

import com.khalti.checkout.banking.helper.BankingData;
import banking.result.Result;

import banking.model.BankRecord;

import java.util.List;
import java.util.Map;

public interface BankingView {
    Map<String, Object> getFormData();

    Result<Map<String, String>> fetchBanks(List<BankRecord> bankList);

    void showBankDetails(BankingData bankingData);

    void showBank(Bank bank);

    void showError(String errorMessage);

    void setLoading(boolean loading);

    Integer findBankIndex(String bank);

    Map<String, Result<Object>> getFieldErrors();

    Result<String> validateField(String inputField);

    boolean isValid();

    void reset();
}
