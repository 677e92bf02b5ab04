/*
 * Inflates activity_add_product and keeps its two spinners, the heading and three containers as
 * final fields. They are resolved once in the private constructor, and callers get an instance
 * only through inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ginexpos.petshop.billing.R;

/** The views of activity_add_product, as view binding would give them. */
public final class ActivityAddProductBinding {
    public final View root;
    /**
     * Each field's type comes from its declaration. A view of another class under the same id
     * makes the constructor throw ClassCastException.
     */
    public final Spinner primarySpinner;
    public final Spinner secondarySpinner;
    public final LinearLayout productDetailsView;
    public final TextView productHeading;
    public final LinearLayout productOptionsView;
    public final LinearLayout productActionsView;

    /**
     * A missing id leaves its field null rather than failing here.
     */
    private ActivityAddProductBinding(View root) {
        this.root = root;
        primarySpinner = root.findViewById(R.id.primarySpinner);
        secondarySpinner = root.findViewById(R.id.secondarySpinner);
        productDetailsView = root.findViewById(R.id.productDetailsView);
        productHeading = root.findViewById(R.id.productHeading);
        productOptionsView = root.findViewById(R.id.productOptionsView);
        productActionsView = root.findViewById(R.id.productActionsView);
    }

    public static ActivityAddProductBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the returned root stands alone until the caller attaches it.
        return new ActivityAddProductBinding(inflater.inflate(R.layout.activity_add_product, null, false));
    }
}
