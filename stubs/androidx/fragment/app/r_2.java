// Stand-in for the AndroidX fragment base under the name the callers use, which no served registry carries:
// the platform Fragment, with n() = isAdded, q() = isVisible and H() = requireActivity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

public class r_2 extends Fragment {
    public final boolean n() {
        return isAdded();
    }

    public final boolean q() {
        return isVisible();
    }

    public final Activity H() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
