package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

/** SKELETON: the views of activity_cart. */
public final class ActivityCartBinding {
    public View root;
    public EditText splitAmountInput;
    public TextView upiButton;
    public TextView cashButton;
    public TextView splitPaymentButton;
    public TextView balanceAmountText;
    public TextView paidAmountText;
    public View paidAmountLayout;
    public View balanceAmountLayout;
    public TextView unpaidButton;
    public TextView paidButton;
    public TextView partialPaidButton;
    public TextView removeAcChargeButton;
    public TextView addAcChargeButton;
    public View acChargeLayout;
    public ProgressBar orderProgressBar;
    public View orderProgressLayout;
    public EditText customerAddressInput;
    public EditText customerNameInput;
    public EditText customerMobileInput;
    public EditText notesInput;
    public TextView customerDetailsToggle;
    public View customerNameLayout;
    public View customerMobileLayout;
    public View customerAddressLayout;
}
