/*
 * Fills two spinners from the server: categories go into the primary one and all sub-categories
 * into the secondary one. Both requests are sent at once in onCreate and are answered
 * independently. Each reply becomes two index-aligned lists, names for display and ids for the
 * listener. fill attaches a ProductSpinnerListener with mode 0 or 1 to tell the two spinners
 * apart. refreshForSelection writes a chosen item into the product heading.
 */
package com.ginexpos.petshop.billing.activity.additems;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import bindings.ActivityAddProductBinding;

import com.ginexpos.petshop.billing.json.ApiUtils;
import com.ginexpos.petshop.billing.model.Category;
import com.ginexpos.petshop.billing.model.CategoryOutput;
import com.ginexpos.petshop.billing.model.Input;
import com.ginexpos.petshop.billing.model.SubCategory;
import com.ginexpos.petshop.billing.model.SubCategoryOutput;
import com.ginexpos.petshop.billing.service.AppPreferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Choosing where a product goes: a category (primary) and a sub-category (secondary), which opens the product panels. */
public class EditProducts extends Activity {
    public String selectedPrimaryItem = "";
    public String selectedSecondaryItem = "";
    public int selectionState;
    public ActivityAddProductBinding activityAddProductBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddProductBinding = ActivityAddProductBinding.inflate(getLayoutInflater());
        setContentView(activityAddProductBinding.root);
        AppPreferences preferences = new AppPreferences(this);
        String token = String.valueOf(preferences.getStr("USERTOKEN"));
        Input input = new Input();
        input.setStatus(preferences.getStr("USERTYPE"));
        // Retrofit's Android callbacks run on the main thread, so onResponse can set spinner
        // adapters directly.
        ApiUtils.INSTANCE.getAPIService(this).getCategories(token, input).enqueue(new Callback<CategoryOutput>() {
            @Override
            public void onResponse(Call<CategoryOutput> call, Response<CategoryOutput> response) {
                // Position i in names and in ids always describes the same category, because both
                // are added in the same loop step. A null body or a null data list gives two empty
                // lists and an empty spinner.
                ArrayList<String> names = new ArrayList<>(), ids = new ArrayList<>();
                if (response.body() != null && response.body().getData() != null) {
                    for (Category category : response.body().getData()) {
                        names.add(category.getCategoryName());
                        ids.add(category.getCategoryId());
                    }
                }
                fill(activityAddProductBinding.primarySpinner, names, ids, 0);
            }

            @Override
            public void onFailure(Call<CategoryOutput> call, Throwable t) {
            }
        });
        // Sends an Input with no fields set, so unlike the category request it carries no user
        // type and no category.
        ApiUtils.INSTANCE.getAPIService(this).getAllSubCategoryList(token, new Input()).enqueue(new Callback<SubCategoryOutput>() {
            @Override
            public void onResponse(Call<SubCategoryOutput> call, Response<SubCategoryOutput> response) {
                ArrayList<String> names = new ArrayList<>(), ids = new ArrayList<>();
                if (response.body() != null && response.body().getData() != null) {
                    for (SubCategory subCategory : response.body().getData()) {
                        names.add(subCategory.getSubCategoryName());
                        ids.add(subCategory.getSubCategoryId());
                    }
                }
                fill(activityAddProductBinding.secondarySpinner, names, ids, 1);
            }

            @Override
            public void onFailure(Call<SubCategoryOutput> call, Throwable t) {
            }
        });
    }

    /** Shows the names; the listener hears only the user's choices, not the spinner's first selection. */
    private void fill(Spinner spinner, ArrayList<String> names, ArrayList<String> ids, int mode) {
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setSelection(0, false);
        // The listener gets the same names and ids lists the adapter shows, so a selected position
        // indexes both.
        spinner.setOnItemSelectedListener(new ProductSpinnerListener(this, names, ids, mode));
    }

    public static void refreshForSelection(EditProducts activity, String item, int flags) {
        // Only the heading text changes; item is shown as given.
        activity.activityAddProductBinding.productHeading.setText(item);
    }
}
