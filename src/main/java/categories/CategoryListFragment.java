/*
 * Builds the stock list screen: it reads an optional category and sub-category from the arguments,
 * inflates the shared product-list layout, and reuses ProductListFragment's adapter setup and page
 * display. loadFirstPage requests page 1 through getAllProducts, and CategoryPageCallback hands
 * the reply back to showPage. PaginationScrollListener is given this fragment and asks for the
 * later pages. currentPage and isLoading are the state the two sides share.
 */
package categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.products.PaginationScrollListener;
import app.products.ProductListFragment;

import bindings.ProductListBinding;

import com.ginexpos.petshop.billing.json.ApiUtils;
import com.ginexpos.petshop.billing.model.Input;
import com.ginexpos.petshop.billing.model.Product;
import com.ginexpos.petshop.billing.service.AppPreferences;

import java.util.List;

/** The stock list: every product, or one category's, a page at a time through get_all_product. */
public class CategoryListFragment extends Fragment {
    public AppPreferences preferences;
    public Integer categoryId;
    public String subCategoryId;
    public ProductListBinding binding;
    public ArrayAdapter<Product> adapter;
    public boolean isLoading;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = new AppPreferences(requireActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves categoryId null, which later sends no category. The key must
            // hold an int, since Bundle.getInt gives 0 for any other type.
            categoryId = arguments.containsKey("categoryId") ? Integer.valueOf(arguments.getInt("categoryId")) : null;
            subCategoryId = arguments.getString("subCategoryId");
        }
        binding = ProductListBinding.inflate(inflater, container);
        adapter = ProductListFragment.createAdapter(requireActivity(), binding, new PaginationScrollListener(this, new LinearLayoutManager(requireActivity()), 1));
        binding.root.post(this::loadFirstPage); // once shown, so the reply finds the list on screen
        return binding.root;
    }

    /** Asks for page 1 as PaginationScrollListener asks for the later ones: no category, or an empty or "null" sub-category, goes as null. */
    public void loadFirstPage() {
        // Reset so the paging listener counts later pages from 1 again.
        currentPage = 1;
        Input input = new Input();
        input.setStatus(String.valueOf(preferences.getStr("USERTYPE")));
        input.setCategory_id(categoryId != null ? String.valueOf(categoryId) : null);
        input.setSub_category_id(subCategoryId == null || subCategoryId.equals("") || subCategoryId.equals("null") ? null : subCategoryId);
        input.setPage("1");
        // Callback kind 0 marks the reply as page 1, so it replaces the list instead of appending
        // to it.
        ApiUtils.INSTANCE.getAPIService(requireActivity()).getAllProducts(String.valueOf(preferences.getStr("USERTOKEN")), input)
                .enqueue(new CategoryPageCallback(this, 0));
    }

    /** Shows page 1 (first) or appends a later one; null is a failed page. */
    public void showPage(List<Product> page, boolean first) {
        // isLoading takes whatever ProductListFragment.showPage returns for this page.
        isLoading = ProductListFragment.showPage(binding, adapter, page, first);
    }
}
