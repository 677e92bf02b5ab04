package com.ginexpos.petshop.billing.activity.additems;

import android.app.Activity;

import U1.ActivityAddProductBinding;

/** SKELETON */
public class EditProducts extends Activity {
    public String selectedPrimaryItem = "";
    public String selectedSecondaryItem = "";
    public int selectionState;
    public ActivityAddProductBinding activityAddProductBinding;

    public static void refreshForSelection(EditProducts activity, String item, int flags) {
    }
}
