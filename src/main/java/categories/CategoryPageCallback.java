/*
 * Routes a getAllProducts reply into CategoryListFragment.showPage. kind becomes the first-page
 * flag, and any failure or unsuccessful HTTP reply becomes a null page.
 */
package categories;

import com.ginexpos.petshop.billing.model.StockProductOutput;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A page of the stock list: kind 0 is page 1 (replaces the list), 1 a later page (appended); empty or failed ends the paging. */
public final class CategoryPageCallback implements Callback<StockProductOutput> {
    public final CategoryListFragment fragment;
    public final int kind;

    public CategoryPageCallback(CategoryListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<StockProductOutput> call, Response<StockProductOutput> response) {
        StockProductOutput body = response.isSuccessful() ? response.body() : null;
        // Skipped once the fragment is detached or hidden, so a late reply never touches its
        // views. For example, kind 1 with a 500 reply calls showPage(null, false).
        if (fragment.isAdded() && fragment.isVisible()) fragment.showPage(body == null ? null : body.getData(), kind == 0);
    }

    @Override
    public void onFailure(Call<StockProductOutput> call, Throwable t) {
        if (fragment.isAdded() && fragment.isVisible()) fragment.showPage(null, kind == 0);
    }
}
