package U1;

import android.view.View;

/** SKELETON */
public final class ActivityAddProductBinding {
    public View root;
    public View productDetailsView;
    public View productOptionsView;
    public View productActionsView;
}
