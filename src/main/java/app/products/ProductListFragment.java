package app.products;

import androidx.fragment.app.r_2;

import bindings.ProductListBinding;

import com.ginexpos.petshop.billing.model.NewProductOutput;
import com.ginexpos.petshop.billing.service.AppPreferences;

/** SKELETON */
public class ProductListFragment extends r_2 {
    public AppPreferences preferences;
    public String categoryId;
    public String subCategoryId;
    public ProductListBinding binding;
    public boolean isLoading;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;

    public void hideLoading() {
    }

    public void showProducts(NewProductOutput output) {
    }
}
