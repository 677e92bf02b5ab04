package categories;

import androidx.fragment.app.r_2;

import com.ginexpos.petshop.billing.service.AppPreferences;

/** SKELETON */
public class CategoryListFragment extends r_2 {
    public AppPreferences preferences;
    public Integer categoryId;
    public String subCategoryId;
    public boolean isLoading;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;
}
