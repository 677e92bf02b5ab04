/*
 * Inflates activity_cart and exposes the edit order screen's views as final fields. These cover
 * payment and payment status controls, paid and balance rows, AC charge controls, the order
 * progress overlay, customer and notes inputs, the order lines container and the totals. The
 * listeners here use orderProgressLayout to hide the progress overlay and acChargeLayout to show
 * the AC charge row.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ginexpos.petshop.billing.R;

/** The views of activity_cart, as view binding would give them. */
public final class ActivityCartBinding {
    /**
     * Root of the inflated activity_cart tree; every other field is found beneath it.
     */
    public final View root;
    public final EditText splitAmountInput;
    public final TextView upiButton;
    public final TextView cashButton;
    public final TextView splitPaymentButton;
    public final TextView balanceAmountText;
    public final TextView paidAmountText;
    /**
     * paidAmountLayout and balanceAmountLayout are typed as plain View, so only View methods such
     * as setVisibility apply without a cast.
     */
    public final View paidAmountLayout;
    public final View balanceAmountLayout;
    public final TextView unpaidButton;
    public final TextView paidButton;
    public final TextView partialPaidButton;
    public final TextView removeAcChargeButton;
    public final TextView addAcChargeButton;
    /**
     * DialogSubmitListener makes acChargeLayout visible once an AC charge is saved.
     */
    public final View acChargeLayout;
    public final ProgressBar orderProgressBar;
    /**
     * OrderUpdateCallback hides orderProgressLayout on every reply and on every failure.
     */
    public final View orderProgressLayout;
    public final EditText customerAddressInput;
    public final EditText customerNameInput;
    public final EditText customerMobileInput;
    public final EditText notesInput;
    public final TextView customerDetailsToggle;
    public final View customerNameLayout;
    public final View customerMobileLayout;
    public final View customerAddressLayout;
    /**
     * Being a LinearLayout, orderLines has no adapter, so whatever fills it must add child views
     * directly.
     */
    public final LinearLayout orderLines;
    /**
     * The total texts only display values. The numbers themselves are fields of the edit order
     * screen, such as subTotal, grandTotal, discountAmount and acAmount.
     */
    public final TextView subTotalText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView acChargeText;
    public final TextView grandTotalText;
    public final LinearLayout actions;

    /**
     * Every lookup happens once, here. Because the fields are final, they keep pointing at these
     * views for the binding's whole life; a missing id leaves a field null.
     */
    private ActivityCartBinding(View root) {
        this.root = root;
        splitAmountInput = root.findViewById(R.id.splitAmountInput);
        upiButton = root.findViewById(R.id.upiButton);
        cashButton = root.findViewById(R.id.cashButton);
        splitPaymentButton = root.findViewById(R.id.splitPaymentButton);
        balanceAmountText = root.findViewById(R.id.balanceAmountText);
        paidAmountText = root.findViewById(R.id.paidAmountText);
        paidAmountLayout = root.findViewById(R.id.paidAmountLayout);
        balanceAmountLayout = root.findViewById(R.id.balanceAmountLayout);
        unpaidButton = root.findViewById(R.id.unpaidButton);
        paidButton = root.findViewById(R.id.paidButton);
        partialPaidButton = root.findViewById(R.id.partialPaidButton);
        removeAcChargeButton = root.findViewById(R.id.removeAcChargeButton);
        addAcChargeButton = root.findViewById(R.id.addAcChargeButton);
        acChargeLayout = root.findViewById(R.id.acChargeLayout);
        orderProgressBar = root.findViewById(R.id.orderProgressBar);
        orderProgressLayout = root.findViewById(R.id.orderProgressLayout);
        customerAddressInput = root.findViewById(R.id.customerAddressInput);
        customerNameInput = root.findViewById(R.id.customerNameInput);
        customerMobileInput = root.findViewById(R.id.customerMobileInput);
        notesInput = root.findViewById(R.id.notesInput);
        customerDetailsToggle = root.findViewById(R.id.customerDetailsToggle);
        customerNameLayout = root.findViewById(R.id.customerNameLayout);
        customerMobileLayout = root.findViewById(R.id.customerMobileLayout);
        customerAddressLayout = root.findViewById(R.id.customerAddressLayout);
        orderLines = root.findViewById(R.id.orderLines);
        subTotalText = root.findViewById(R.id.subTotalText);
        discountText = root.findViewById(R.id.discountText);
        taxText = root.findViewById(R.id.taxText);
        acChargeText = root.findViewById(R.id.acChargeText);
        grandTotalText = root.findViewById(R.id.grandTotalText);
        actions = root.findViewById(R.id.actions);
    }

    /**
     * No parent is passed, so root's own layout parameters wait until the caller attaches it, for
     * instance through setContentView.
     */
    public static ActivityCartBinding inflate(LayoutInflater inflater) {
        return new ActivityCartBinding(inflater.inflate(R.layout.activity_cart, null, false));
    }
}
