/*
 * Fragment that lists one category's products through an ArrayAdapter, loads them from the server
 * a page at a time, and lets a tap flip a product's status. onCreateView reads the category ids,
 * builds the adapter with a PaginationScrollListener, then posts loadFirstPage. Each reply goes to
 * a ProductsCallback, and the public showProducts, showPage and hideLoading are the entry points
 * for updating the screen. firstPage and scrollKind are protected hooks, so a subclass can reuse
 * the screen with another request and another scroll kind.
 */
package app.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.billing.BillingApi;

import bindings.ProductListBinding;

import com.ginexpos.petshop.billing.json.ApiUtils;
import com.ginexpos.petshop.billing.model.NewProductOutput;
import com.ginexpos.petshop.billing.model.Product;
import com.ginexpos.petshop.billing.model.ProductInput;
import com.ginexpos.petshop.billing.model.StatusUpdateInput;
import com.ginexpos.petshop.billing.service.AppPreferences;

import java.util.List;

import retrofit2.Call;

/** The inventory's products of one category and sub-category, a page at a time; a tap switches a product on or off. */
public class ProductListFragment extends Fragment {
    public AppPreferences preferences;
    public String categoryId;
    public String subCategoryId;
    public ProductListBinding binding;
    public ArrayAdapter<Product> adapter;
    /**
     * Set from the static showPage's result: true after a page with items, false after an empty or
     * failed one. loadFirstPage also resets it to false.
     */
    public boolean isLoading;
    /**
     * Starts at 1, and loadFirstPage puts it back to 1.
     */
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = new AppPreferences(requireActivity());
        Bundle arguments = getArguments();
        // Without arguments both ids stay null and go into the request as null.
        if (arguments != null) {
            categoryId = arguments.getString("categoryId");
            subCategoryId = arguments.getString("subCategoryId");
        }
        binding = ProductListBinding.inflate(inflater, container);
        // The layout manager is created here and passed inside the listener; createAdapter takes
        // it back from listener.layoutManager.
        adapter = createAdapter(requireActivity(), binding, new PaginationScrollListener(this, new LinearLayoutManager(requireActivity()), scrollKind()));
        // The tapped row's Product comes from the adapter, so rows and adapter positions must stay
        // in step.
        binding.recyclerView.setOnItemClickListener((parent, view, position, id) -> onProductTap(adapter.getItem(position)));
        binding.root.post(this::loadFirstPage); // once shown, so the reply finds the list on screen
        return binding.root;
    }

    /** Asks for page 1 again; ProductsCallback 0 shows it. */
    public void loadFirstPage() {
        // Resetting the page and isLoading first means a reload after a status change starts the
        // list over.
        currentPage = 1;
        isLoading = false;
        binding.loading.setVisibility(View.VISIBLE);
        ProductInput input = new ProductInput();
        input.setStatus(preferences.getStr("USERTYPE"));
        input.setCategoryId(categoryId);
        input.setSubCategoryId(subCategoryId);
        // The page is sent as text, and it is always "1" here.
        input.setPage("1");
        firstPage(ApiUtils.INSTANCE.getAPIService(requireActivity()), String.valueOf(preferences.getStr("USERTOKEN")), input).enqueue(new ProductsCallback(this, 0));
    }

    /**
     * Protected, so a subclass can fetch the first page through another endpoint while keeping the
     * rest of the screen.
     */
    protected Call<NewProductOutput> firstPage(BillingApi api, String token, ProductInput input) {
        return api.getProduct(token, input);
    }

    /** The PaginationScrollListener kind of this screen. */
    protected int scrollKind() {
        return 0;
    }

    /** Switches the product's status on the server; ProductsCallback 1 then reloads. */
    protected void onProductTap(Product product) {
        // Any status other than "1", null included, counts as off and is sent as "1"; "1" is sent
        // as "0".
        String status = "1".equals(product.getStatus()) ? "0" : "1";
        ApiUtils.INSTANCE.getAPIService(requireActivity()).updateProductStatus(String.valueOf(preferences.getStr("USERTOKEN")),
                new StatusUpdateInput(product.getProductId(), status)).enqueue(new ProductsCallback(this, 1));
    }

    public void hideLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    public void showProducts(NewProductOutput output) {
        // If the output's data is null, showPage treats it as a failed page.
        showPage(output.getData(), true);
    }

    /** Shows page 1 (first) or appends a later one; null is a failed page. */
    public void showPage(List<Product> page, boolean first) {
        isLoading = showPage(binding, adapter, page, first);
    }

    /** Lists the products with a scroll listener for the next pages; the adapter is shared by the product screens. */
    public static ArrayAdapter<Product> createAdapter(Context context, ProductListBinding binding, PaginationScrollListener listener) {
        // Each row is the platform's simple_list_item_1, so super.getView returns a TextView whose
        // text is replaced for each product.
        ArrayAdapter<Product> adapter = new ArrayAdapter<Product>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Product product = getItem(position);
                // A product named Collar priced 150 with status "0" shows as "Collar  ₹150
                // (inactive)".
                view.setText(product.getProductName() + "  ₹" + product.getPrice() + ("1".equals(product.getStatus()) ? "" : "  (inactive)"));
                return view;
            }
        };
        // The layout manager comes from the same listener, so the listener tracks the manager that
        // actually lays out the list.
        binding.recyclerView.setLayoutManager(listener.layoutManager);
        binding.recyclerView.addOnScrollListener(listener);
        binding.recyclerView.setAdapter(adapter);
        return adapter;
    }

    /** Puts a page into the list, the empty view in its place when there is nothing; true while pages keep coming. */
    public static boolean showPage(ProductListBinding binding, ArrayAdapter<Product> adapter, List<Product> page, boolean first) {
        // The list is cleared only for the first page, so later pages are appended to what is
        // already shown.
        if (first) adapter.clear();
        // A null page adds nothing: a failed first page leaves the list empty, and a failed later
        // page keeps the earlier rows.
        if (page != null) adapter.addAll(page);
        binding.loading.setVisibility(View.GONE);
        // The empty view and the list are shown in turn and never both, decided by what the
        // adapter holds after this page.
        binding.emptyLayout.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        // True only for a page with items. A page of 20 gives true; an empty or null page gives
        // false.
        return page != null && !page.isEmpty();
    }
}
