/*
 * Lets a managed type act as an Android Button. The static block registers the class with an empty
 * method list, so no Button method is redirected. Each of the three constructors runs the Button
 * constructor first and then activates the managed counterpart with the same arguments. The
 * IGCUserPeer methods keep or drop references held on behalf of that counterpart.
 */
package cyneDor.android.core.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LoginLabeledCommandButtonView extends Button implements IGCUserPeer {
    /**
     * Empty because no method is overridden here; all Button behaviour stays the platform's.
     */
    public static final String __md_methods = "";
    private ArrayList refList;

    // Binds this Java peer to its managed counterpart.
    static {
        mono.android.Runtime.register("CyneDor.Android.Core.Login.Views.LoginLabeledCommandButtonView, CyneDor.Android.Core",
                LoginLabeledCommandButtonView.class, "");
    }

    public LoginLabeledCommandButtonView(Context context) {
        super(context);

        // Only the exact type creates its managed instance; subclasses do it themselves.
        if (getClass() == LoginLabeledCommandButtonView.class) {
            TypeManager.Activate("CyneDor.Android.Core.Login.Views.LoginLabeledCommandButtonView, CyneDor.Android.Core",
                    "Android.Content.Context, Mono.Android", this, new Object[]{context});
        }
    }

    public LoginLabeledCommandButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (getClass() == LoginLabeledCommandButtonView.class) {
            TypeManager.Activate("CyneDor.Android.Core.Login.Views.LoginLabeledCommandButtonView, CyneDor.Android.Core",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
                    new Object[]{context, attrs});
        }
    }

    /**
     * The third argument reaches Button as its default style attribute and reaches the managed
     * side as System.Int32.
     */
    public LoginLabeledCommandButtonView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        if (getClass() == LoginLabeledCommandButtonView.class) {
            TypeManager.Activate("CyneDor.Android.Core.Login.Views.LoginLabeledCommandButtonView, CyneDor.Android.Core",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, style});
        }
    }

    /**
     * Creates the list on the first call; every call appends, so an object passed repeatedly is
     * stored once per call.
     */
    @Override
    public void monodroidAddReference(Object o) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(o);
    }

    /**
     * Leaves refList null if it was never created.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }
}
