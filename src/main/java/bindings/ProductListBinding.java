package bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** SKELETON */
public final class ProductListBinding {
    public View root;
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;
}
