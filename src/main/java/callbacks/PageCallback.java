/*
 * Receives a later page of the product list from Retrofit and hands its products to
 * ProductListFragment.showPage as an appended page. A failed call or an unsuccessful HTTP reply is
 * passed on as a null page.
 */
package callbacks;

import app.products.ProductListFragment;

import com.ginexpos.petshop.billing.model.NewProductOutput;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A later page of products, kind 7 for the inventory list and 14 for the POS grid: appended; an empty or failed page ends the paging. */
public final class PageCallback implements Callback<NewProductOutput> {
    public final int kind;
    public final ProductListFragment fragment;

    public PageCallback(int kind, ProductListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<NewProductOutput> call, Response<NewProductOutput> response) {
        // A non-2xx reply is treated like a failure, so its body is never read.
        NewProductOutput body = response.isSuccessful() ? response.body() : null;
        // A reply that arrives after the fragment is detached or hidden is dropped, so showPage
        // never runs against views that are gone.
        if (fragment.isAdded() && fragment.isVisible()) fragment.showPage(body == null ? null : body.getData(), false);
    }

    @Override
    public void onFailure(Call<NewProductOutput> call, Throwable t) {
        if (fragment.isAdded() && fragment.isVisible()) fragment.showPage(null, false);
    }
}
