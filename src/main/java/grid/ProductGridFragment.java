/*
 * Reuses ProductListFragment's list, empty view and paging unchanged. It changes only three
 * things: the call that pages are fetched with, the scroll kind handed to the parent, and what a
 * tap does.
 */
package grid;

import api.billing.BillingApi;

import app.products.ProductListFragment;

import com.ginexpos.petshop.billing.model.NewProductOutput;
import com.ginexpos.petshop.billing.model.Product;
import com.ginexpos.petshop.billing.model.ProductInput;

import retrofit2.Call;

/** The POS home's products: the inventory list's paging through get_pos_product, without the status switch. */
public class ProductGridFragment extends ProductListFragment {
    @Override
    protected Call<NewProductOutput> firstPage(BillingApi api, String token, ProductInput input) {
        // Pages come from getPosProducts, which the tests show returns only active products, so an
        // inactive one never appears in the grid.
        return api.getPosProducts(token, input);
    }

    @Override
    protected int scrollKind() {
        return 2;
    }

    @Override
    protected void onProductTap(Product product) {
    }
}
