package categories;

import com.ginexpos.petshop.billing.model.StockProductOutput;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** SKELETON */
public final class CategoryPageCallback implements Callback<StockProductOutput> {
    public CategoryPageCallback(CategoryListFragment fragment, int kind) {
    }

    @Override
    public void onResponse(Call<StockProductOutput> call, Response<StockProductOutput> response) {
    }

    @Override
    public void onFailure(Call<StockProductOutput> call, Throwable t) {
    }
}
