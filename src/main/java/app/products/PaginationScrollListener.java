/*
 * Drives endless scrolling for three list screens: on each downward scroll it checks whether the
 * rows on screen reach the end of the loaded items and, if so, asks the server for the next page.
 * The kind given to the constructor picks the host fragment type and endpoint: 0 is
 * ProductListFragment with getProduct, 1 is CategoryListFragment with getAllProducts, and any
 * other value is ProductGridFragment with getPosProducts. The listener keeps no paging state of
 * its own. It reads and writes the host's isLoading flag, currentPage and item counts, and the
 * callback it enqueues gets the same fragment. A load can start only while the host's isLoading is
 * true.
 */
package app.products;

import callbacks.PageCallback;

import categories.CategoryPageCallback;
import categories.CategoryListFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.petshop.billing.json.ApiUtils;
import com.ginexpos.petshop.billing.model.Input;
import com.ginexpos.petshop.billing.model.ProductInput;
import com.ginexpos.petshop.billing.service.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import api.billing.BillingApi;

import grid.ProductGridFragment;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in onScrolled and must match the runtime class of host. Each branch casts
     * host before looking at dy, so a mismatch throws ClassCastException on the first scroll
     * event, even a horizontal one.
     */
    public final int kind;
    public final Fragment host;
    /**
     * Must be the layout manager of the RecyclerView this listener is attached to. The item count
     * and first visible position come from it, while the visible child count comes from the
     * RecyclerView argument.
     */
    public final LinearLayoutManager layoutManager;

    public PaginationScrollListener(Fragment host, LinearLayoutManager linearLayoutManager, int kind) {
        super();
        this.kind = kind;
        this.host = host;
        this.layoutManager = linearLayoutManager;
    }

    // Requests the next page when scrolling down reaches the end of the loaded items
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                ProductListFragment productListFragment = (ProductListFragment) this.host;
                // Only a positive dy can start a load; a zero or negative value never does.
                if (dy > 0) {
                    productListFragment.visibleItemCount = recyclerView.getChildCount();
                    productListFragment.totalItemCount = layoutManager.getItemCount();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // Loads only when the flag is true and the rows on screen reach the end. For
                    // example, 5 visible rows starting at position 15 give 5 + 15 = 20, which
                    // meets a total of 20 and triggers a load; starting at position 14 gives 19,
                    // so nothing happens.
                    if (productListFragment.isLoading && productListFragment.visibleItemCount + firstVisiblePosition >= productListFragment.totalItemCount) {
                        // Clearing the flag before the request is sent stops later scroll events
                        // from enqueuing the same page again. Nothing here sets it back, so the
                        // next load waits until other code does.
                        productListFragment.isLoading = false;
                        // The page is bumped before the request is built, so a currentPage of 1
                        // sends page "2".
                        productListFragment.currentPage++;
                        ProductInput productInput = new ProductInput();
                        AppPreferences appPreferences = productListFragment.preferences;
                        // checkNotNull throws a NullPointerException if preferences, categoryId or
                        // subCategoryId is still null when a load triggers.
                        Intrinsics.checkNotNull(appPreferences);
                        productInput.setStatus(appPreferences.getStr("USERTYPE"));
                        String categoryId = productListFragment.categoryId;
                        Intrinsics.checkNotNull(categoryId);
                        productInput.setCategoryId(categoryId);
                        String subCategoryId = productListFragment.subCategoryId;
                        Intrinsics.checkNotNull(subCategoryId);
                        productInput.setSubCategoryId(subCategoryId);
                        productInput.setPage(String.valueOf(productListFragment.currentPage));
                        BillingApi apiService = ApiUtils.INSTANCE.getAPIService(productListFragment.requireActivity());
                        AppPreferences appPreferences2 = productListFragment.preferences;
                        Intrinsics.checkNotNull(appPreferences2);
                        // The token goes through String.valueOf, so if getStr gives null the
                        // request carries the text "null" instead of failing here.
                        Call call = apiService.getProduct(String.valueOf(appPreferences2.getStr("USERTOKEN")), productInput);
                        Intrinsics.checkNotNull(call);
                        // The request runs asynchronously and onScrolled returns right after
                        // enqueuing. The reply is handled by a PageCallback bound to this same
                        // fragment.
                        call.enqueue(new PageCallback(7, productListFragment));
                        break;
                    } else {
                        break;
                    }
                }
                break;
            case 1:
                // Unlike the two product branches, this branch does not throw on a missing
                // category or subcategory; it sends the value as null.
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.host;
                if (dy > 0) {
                    categoryListFragment.visibleItemCount = recyclerView.getChildCount();
                    categoryListFragment.totalItemCount = layoutManager.getItemCount();
                    int firstVisiblePosition2 = layoutManager.findFirstVisibleItemPosition();
                    if (categoryListFragment.isLoading && categoryListFragment.visibleItemCount + firstVisiblePosition2 >= categoryListFragment.totalItemCount) {
                        categoryListFragment.isLoading = false;
                        categoryListFragment.currentPage++;
                        Input input = new Input();
                        AppPreferences appPreferences3 = categoryListFragment.preferences;
                        Intrinsics.checkNotNull(appPreferences3);
                        input.setStatus(String.valueOf(appPreferences3.getStr("USERTYPE")));
                        Integer listCategoryId = categoryListFragment.categoryId;
                        // A null Integer id is sent as null; otherwise, for example, 12 becomes
                        // "12".
                        input.setCategory_id(listCategoryId != null ? String.valueOf(listCategoryId) : null);
                        String listSubCategoryId = categoryListFragment.subCategoryId;
                        // An empty subcategory id or the literal text "null" is treated like a
                        // missing one and sent as null, so only a real id filters the request.
                        input.setSub_category_id((listSubCategoryId == null || listSubCategoryId.equals("") || Intrinsics.areEqual(categoryListFragment.subCategoryId, "null")) ? null : categoryListFragment.subCategoryId);
                        input.setPage(String.valueOf(categoryListFragment.currentPage));
                        BillingApi apiService2 = ApiUtils.INSTANCE.getAPIService(categoryListFragment.requireActivity());
                        AppPreferences appPreferences4 = categoryListFragment.preferences;
                        Intrinsics.checkNotNull(appPreferences4);
                        Call call2 = apiService2.getAllProducts(String.valueOf(appPreferences4.getStr("USERTOKEN")), input);
                        Intrinsics.checkNotNull(call2);
                        call2.enqueue(new CategoryPageCallback(categoryListFragment, 1));
                        break;
                    }
                }
                break;
            default:
                // Any kind other than 0 or 1 lands here, so a wrong kind passed with a list host
                // fails this cast.
                ProductGridFragment productGridFragment = (ProductGridFragment) this.host;
                if (dy > 0) {
                    productGridFragment.visibleItemCount = recyclerView.getChildCount();
                    productGridFragment.totalItemCount = layoutManager.getItemCount();
                    int firstVisiblePosition3 = layoutManager.findFirstVisibleItemPosition();
                    if (productGridFragment.isLoading && productGridFragment.visibleItemCount + firstVisiblePosition3 >= productGridFragment.totalItemCount) {
                        productGridFragment.isLoading = false;
                        productGridFragment.currentPage++;
                        ProductInput productInput2 = new ProductInput();
                        AppPreferences appPreferences5 = productGridFragment.preferences;
                        Intrinsics.checkNotNull(appPreferences5);
                        productInput2.setStatus(appPreferences5.getStr("USERTYPE"));
                        String gridCategoryId = productGridFragment.categoryId;
                        Intrinsics.checkNotNull(gridCategoryId);
                        productInput2.setCategoryId(gridCategoryId);
                        String gridSubCategoryId = productGridFragment.subCategoryId;
                        Intrinsics.checkNotNull(gridSubCategoryId);
                        productInput2.setSubCategoryId(gridSubCategoryId);
                        productInput2.setPage(String.valueOf(productGridFragment.currentPage));
                        BillingApi apiService3 = ApiUtils.INSTANCE.getAPIService(productGridFragment.requireActivity());
                        AppPreferences appPreferences6 = productGridFragment.preferences;
                        Intrinsics.checkNotNull(appPreferences6);
                        // The request has the same shape as the kind 0 branch, with the same
                        // non-null checks, but it goes to getPosProducts.
                        Call call3 = apiService3.getPosProducts(String.valueOf(appPreferences6.getStr("USERTOKEN")), productInput2);
                        Intrinsics.checkNotNull(call3);
                        call3.enqueue(new PageCallback(14, productGridFragment));
                        break;
                    }
                }
                break;
        }
    }
}
