package callbacks;

import app.products.ProductListFragment;

import com.ginexpos.petshop.billing.model.NewProductOutput;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** SKELETON */
public final class PageCallback implements Callback<NewProductOutput> {
    public PageCallback(int kind, ProductListFragment fragment) {
    }

    @Override
    public void onResponse(Call<NewProductOutput> call, Response<NewProductOutput> response) {
    }

    @Override
    public void onFailure(Call<NewProductOutput> call, Throwable t) {
    }
}
