package grid;

import app.products.ProductListFragment;

/** SKELETON */
public class ProductGridFragment extends ProductListFragment {
}
