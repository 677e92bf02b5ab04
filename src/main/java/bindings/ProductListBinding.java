/*
 * Inflates fragment_product_list and looks up its empty-state layout, list and progress bar once,
 * so callers reach them as fields instead of repeated findViewById calls.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.petshop.billing.R;

/** The views of fragment_product_list, as view binding would give them. */
public final class ProductListBinding {
    public final View root;
    public final RelativeLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar loading;

    private ProductListBinding(View root) {
        this.root = root;
        emptyLayout = root.findViewById(R.id.emptyLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        loading = root.findViewById(R.id.loading);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params; the caller, a fragment's
     * onCreateView, returns root for the framework to attach.
     */
    public static ProductListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ProductListBinding(inflater.inflate(R.layout.fragment_product_list, parent, false));
    }
}
