/*
 * Handles server replies for a product list screen and shows the outcome in ProductListFragment.
 * For kind 0, a successful reply is first written as JSON under the app's .GinexPOS/PA folder and
 * then passed to showProducts. A network failure, an error status or an exception while showing
 * swaps the list for the empty layout. For any other kind, a successful reply deletes the whole
 * .GinexPOS folder and schedules a DelayedTask 200 ms later, while an error status shows a custom
 * toast with the server's message. Kind 0 reads the fragment's binding, so the binding must be set
 * while the fragment is visible.
 */
package app.products;

import tasks.DelayedTask;

import bindings.ProductListBinding;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.petshop.billing.R;
import com.ginexpos.petshop.billing.json.ApiUtils;
import com.ginexpos.petshop.billing.model.NewProductOutput;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.DialogHelper;
import com.google.gson.Gson;

/**
 * One Retrofit callback serves two requests, picked by kind. Kind 0 handles a product page for
 * ProductListFragment. Any other kind handles a request whose success clears local data. Every UI
 * step runs only when fragment.isAdded() and fragment.isVisible() both hold, so otherwise a result is dropped
 * silently.
 */
public final class ProductsCallback implements Callback {
    /**
     * Chosen by the caller. In both onFailure and onResponse, 0 selects the product page path and
     * every other value selects the clear-data path.
     */
    public final int kind;
    public final ProductListFragment fragment;

    public ProductsCallback(ProductListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 0:
                // These checks throw if a null call or throwable arrives, matching the Kotlin
                // non-null parameter contract.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                ProductListFragment productListFragment = this.fragment;
                if (productListFragment.isAdded() && productListFragment.isVisible()) {
                    // Ends loading before showing the empty state, as every kind 0 failure path in
                    // this class does.
                    productListFragment.hideLoading();
                    ProductListBinding binding = productListFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    RelativeLayout relativeLayout = binding.emptyLayout;
                    Intrinsics.checkNotNull(relativeLayout);
                    // The empty layout replaces the list.
                    relativeLayout.setVisibility(View.VISIBLE);
                    ProductListBinding binding2 = productListFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    RecyclerView recyclerView = binding2.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    // GONE rather than INVISIBLE, so the list gives up its space to the empty
                    // layout.
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // On the clear-data path a network failure does nothing beyond the null checks: no
                // toast and no empty state.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                ProductListFragment productListFragment = this.fragment;
                // A false result skips the whole try block and falls to the empty-state block
                // after it.
                if (DialogHelper.isResponseSuccessful(call, "call", response, "response")) {
                    try {
                        if (productListFragment.isAdded() && productListFragment.isVisible()) {
                            // Saves the response as a JSON file before showing it
                            try {
                                // Android 11 (API R) and later use Android/media and earlier
                                // versions use Android/data. The file name joins both ids, so
                                // categoryId 3 and subCategoryId 7 give
                                // get_pos_category_products_3_7.json, and a null id appears as the
                                // text null.
                                File file = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.petshop.billing/.GinexPOS/PA/") : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.petshop.billing/.GinexPOS/PA/"), "get_pos_category_products_" + productListFragment.categoryId + "_" + productListFragment.subCategoryId + ".json");
                                // file2 is the parent folder of file. It is created before the
                                // stream opens because FileOutputStream fails when the folder is
                                // missing.
                                File file2 = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.petshop.billing/.GinexPOS/PA/").getAbsolutePath() : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.petshop.billing/.GinexPOS/PA/").getAbsolutePath());
                                if (!file2.exists()) {
                                    file2.mkdirs();
                                }
                                String json = new Gson().toJson(response.body());
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                Intrinsics.checkNotNull(json);
                                byte[] bytes = json.getBytes(kotlin.text.Charsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                fileOutputStream.write(bytes);
                                // close is skipped if write throws. The inner catch only logs, so
                                // a failed save never blocks showing the products.
                                fileOutputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The body is read again from the response, not from the saved file. A
                            // null body throws here and lands in the outer catch, which shows the
                            // empty layout.
                            Object body = response.body();
                            Intrinsics.checkNotNull(body);
                            productListFragment.showProducts((NewProductOutput) body);
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        if (productListFragment.isAdded() && productListFragment.isVisible()) {
                            productListFragment.hideLoading();
                            ProductListBinding binding = productListFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            RelativeLayout relativeLayout = binding.emptyLayout;
                            Intrinsics.checkNotNull(relativeLayout);
                            relativeLayout.setVisibility(View.VISIBLE);
                            ProductListBinding binding2 = productListFragment.binding;
                            Intrinsics.checkNotNull(binding2);
                            RecyclerView recyclerView = binding2.recyclerView;
                            Intrinsics.checkNotNull(recyclerView);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                // Reached when the server answers with an unsuccessful response; the fragment
                // shows the same empty state as on a network failure.
                if (productListFragment.isAdded() && productListFragment.isVisible()) {
                    productListFragment.hideLoading();
                    ProductListBinding binding = productListFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    RelativeLayout relativeLayout2 = binding.emptyLayout;
                    Intrinsics.checkNotNull(relativeLayout2);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    ProductListBinding binding2 = productListFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    RecyclerView recyclerView2 = binding2.recyclerView;
                    Intrinsics.checkNotNull(recyclerView2);
                    recyclerView2.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                if (DialogHelper.isResponseSuccessful(call, "call", response, "response")) {
                    if (fragment.isAdded() && fragment.isVisible()) {
                        // Clears the local data folder, then posts a delayed task
                        String absolutePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.petshop.billing/.GinexPOS/").getAbsolutePath() : Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.petshop.billing/.GinexPOS/").getAbsolutePath();
                        ApiUtils apiUtils = ApiUtils.INSTANCE;
                        Intrinsics.checkNotNull(absolutePath);
                        apiUtils.deleteFolder(absolutePath);
                        // The Handler is bound to the looper of the thread running this callback.
                        // The task gets the fragment and runs 200 ms after the folder is deleted.
                        new Handler().postDelayed(new DelayedTask(21, fragment), 200L);
                        return;
                    }
                    return;
                }
                if (fragment.isAdded() && fragment.isVisible()) {
                    // The toast uses a custom view: toast_Item is inflated against
                    // toast_layout_root, and the response's HTTP status message is put in txtMsg.
                    Toast toast = new Toast(fragment.requireActivity());
                    String message = response.message().toString();
                    Activity activity = fragment.requireActivity();
                    View toastView = activity.getLayoutInflater().inflate(R.layout.toast_Item, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
                    AppCompatTextView appCompatTextView = toastView.findViewById(R.id.txtMsg);
                    appCompatTextView.setText(message);
                    // The toast sits 250 px above the bottom edge.
                    toast.setGravity(Gravity.BOTTOM, 0, 250);
                    DialogHelper.showToast(toast, Toast.LENGTH_SHORT, toastView);
                    return;
                }
                return;
        }
    }
}
