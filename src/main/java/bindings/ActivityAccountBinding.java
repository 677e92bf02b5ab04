/*
 * Holder that inflates activity_account and looks up its views once, so callers reach them as
 * final fields instead of calling findViewById again. inflate is the only way to get an instance,
 * because the constructor is private.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ginexpos.petshop.billing.R;

/** The views of activity_account, as view binding would give them. */
public final class ActivityAccountBinding {
    public final View root;
    public final TextView blueToothBtn;
    public final TextView usbBtnBtn;
    public final TextView cacheSonfigTxt;
    public final TextView unlinkLogin;
    public final TextView loginAsName;
    public final TextView loginAsTxt;
    public final LinearLayout actions;

    /**
     * An id missing from the layout leaves its field null, since findViewById returns null when no
     * view matches.
     */
    private ActivityAccountBinding(View root) {
        this.root = root;
        blueToothBtn = root.findViewById(R.id.blueToothBtn);
        usbBtnBtn = root.findViewById(R.id.usbBtnBtn);
        cacheSonfigTxt = root.findViewById(R.id.cacheSonfigTxt);
        unlinkLogin = root.findViewById(R.id.unlinkLogin);
        loginAsName = root.findViewById(R.id.loginAsName);
        loginAsTxt = root.findViewById(R.id.loginAsTxt);
        actions = root.findViewById(R.id.actions);
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The caller must show root itself, and the root
        // element's layout parameters are not applied until then.
        return new ActivityAccountBinding(inflater.inflate(R.layout.activity_account, null, false));
    }
}
