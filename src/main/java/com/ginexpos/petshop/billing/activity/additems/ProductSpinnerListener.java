/*
 * Records which item the user picked in one of two spinners on the product-editing screen, with
 * the branch set by mode. Mode 0 stores the primary item. Any other mode stores the secondary
 * item, shows the details, options and actions sections, and asks the activity to refresh for that
 * item. The item is read from the list by spinner position, and a parallel keys list is read at
 * the same position.
 */
package com.ginexpos.petshop.billing.activity.additems;

import android.view.View;
import android.widget.AdapterView;

import bindings.ActivityAddProductBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProductSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final EditProducts activity;
    /**
     * Items and keys share the spinner's position index, so each must hold at least as many
     * entries as the adapter shows, or get throws IndexOutOfBoundsException.
     */
    public final ArrayList items;
    public final ArrayList keys;

    public ProductSpinnerListener(EditProducts activity, ArrayList items, ArrayList keys, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
        this.keys = keys;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Every mode other than 0, such as 1 or 5, takes the secondary branch.
        switch(this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                EditProducts editProducts = this.activity;
                String selected = (String)this.items.get(position);
                Intrinsics.checkNotNullParameter(selected, "<set-?>");
                editProducts.selectedPrimaryItem = selected;
                // the matching key is only checked for null, not stored
                Intrinsics.checkNotNullParameter((String)this.keys.get(position), "<set-?>");
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                EditProducts target = this.activity;
                String selectedItem = (String)this.items.get(position);
                Intrinsics.checkNotNullParameter(selectedItem, "<set-?>");
                target.selectedSecondaryItem = selectedItem;
                // the matching key is only checked for null, not stored
                Intrinsics.checkNotNullParameter((String)this.keys.get(position), "<set-?>");
                target.selectionState = 1;
                ActivityAddProductBinding binding = target.activityAddProductBinding;
                // The binding is re-read from the activity before each use; if the activity has
                // not set it yet, Kotlin's uninitialized-property exception is thrown.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityAddProductBinding");
                    throw null;
                }

                binding.productDetailsView.setVisibility(View.VISIBLE);
                binding = target.activityAddProductBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityAddProductBinding");
                    throw null;
                }

                binding.productOptionsView.setVisibility(View.VISIBLE);
                binding = target.activityAddProductBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityAddProductBinding");
                    throw null;
                }

                binding.productActionsView.setVisibility(View.VISIBLE);
                // This runs after all three sections are visible and passes the secondary item
                // just stored along with 0.
                EditProducts.refreshForSelection(target, target.selectedSecondaryItem, 0);
        }

    }

    /**
     * Losing the selection leaves the last stored item unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
