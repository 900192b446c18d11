/*
 * Gives a managed type a Java-side list item built on TwoRowsListViewItem, whose layout and
 * drawing it inherits unchanged because its registration list is empty. Each constructor passes
 * its arguments to the parent first. Only then, and only for exact instances of this class, does
 * it activate the managed peer with the same values, so the parent is fully built before managed
 * code sees the view. refList holds references for that peer until monodroidClearReferences
 * empties it.
 */
package cyneDor.android.core.views.Widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

import cyneDor.android.core.views.custom.TwoRowsListViewItem;

public class PermissionItemView extends TwoRowsListViewItem implements IGCUserPeer {
    /**
     * No overridden methods are forwarded, matching the empty string given to register.
     */
    public static final String __md_methods = "";
    private ArrayList refList;

    // Binds this Java peer to its managed counterpart.
    static {
        // The managed name lives in a Permissions namespace that the Java package does not mirror.
        // The runtime matches by this exact string, so it must equal the managed type's full name
        // and assembly, as must the name used in every Activate call below.
        mono.android.Runtime.register("CyneDor.Android.Core.Views.Widget.Permissions.PermissionItemView, CyneDor.Android.Core",
                PermissionItemView.class, "");
    }

    public PermissionItemView(Context context) {
        super(context);

        // Only the exact type creates its managed instance; subclasses do it themselves.
        if (getClass() == PermissionItemView.class) {
            TypeManager.Activate("CyneDor.Android.Core.Views.Widget.Permissions.PermissionItemView, CyneDor.Android.Core",
                    "Android.Content.Context, Mono.Android", this, new Object[] { context });
        }
    }

    /**
     * One managed type per array element, separated by colons, in argument order.
     */
    public PermissionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (getClass() == PermissionItemView.class) {
            TypeManager.Activate("CyneDor.Android.Core.Views.Widget.Permissions.PermissionItemView, CyneDor.Android.Core",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
                    new Object[] { context, attrs });
        }

    }

    public PermissionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (getClass() == PermissionItemView.class) {
            TypeManager.Activate("CyneDor.Android.Core.Views.Widget.Permissions.PermissionItemView, CyneDor.Android.Core",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
                    this, new Object[] { context, attrs, defStyleAttr });
        }

    }

    /**
     * The four-argument form passes defStyleRes to the parent as a style resource, and to the
     * managed side as a second System.Int32.
     */
    public PermissionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (getClass() == PermissionItemView.class) {
            TypeManager.Activate("CyneDor.Android.Core.Views.Widget.Permissions.PermissionItemView, CyneDor.Android.Core",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
                    this, new Object[] { context, attrs, defStyleAttr, defStyleRes });
        }

    }

    /**
     * Lazily creates the list, then appends unconditionally.
     */
    @Override
    public void monodroidAddReference(Object o) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(o);
    }

    /**
     * No-op when no reference was ever added.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }
}
