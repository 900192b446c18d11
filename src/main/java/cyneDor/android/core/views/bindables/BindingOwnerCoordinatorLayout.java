/*
 * Backs a CoordinatorLayout with a managed peer that handles only detachment. The registration
 * string maps onDetachedFromWindow to a managed handler, and the override forwards to the native
 * stub. All other behaviour is CoordinatorLayout's own. Constructors build the platform view
 * first, then activate the managed instance for exact instances of the class.
 */
package cyneDor.android.core.views.bindables;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BindingOwnerCoordinatorLayout extends CoordinatorLayout implements IGCUserPeer
{
	/**
	 * Single entry: onDetachedFromWindow with signature ()V, served by
	 * GetOnDetachedFromWindowHandler.
	 */
	public static final String __md_methods = "n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed counterpart and its overridden methods.
	static {
		mono.android.Runtime.register("CyneDor.Android.Core.Views.Bindable.BindingOwnerCoordinatorLayout, CyneDor.Android.Core",
				BindingOwnerCoordinatorLayout.class, "n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n");
	}

	public BindingOwnerCoordinatorLayout(Context context) {
		super(context);

		// Only the exact type creates its managed instance; subclasses do it themselves.
		if (getClass() == BindingOwnerCoordinatorLayout.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerCoordinatorLayout, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android", this, new Object[] { context });
		}
	}

	/**
	 * The attribute set comes from XML inflation and is handed unchanged to both CoordinatorLayout
	 * and the managed constructor.
	 */
	public BindingOwnerCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (getClass() == BindingOwnerCoordinatorLayout.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerCoordinatorLayout, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
					new Object[] { context, attrs });
		}

	}

	public BindingOwnerCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (getClass() == BindingOwnerCoordinatorLayout.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerCoordinatorLayout, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr });
		}

	}

	/**
	 * Its body is bound at registration to the handler named in __md_methods.
	 */
	private native void n_onDetachedFromWindow();

	/**
	 * super is not called here, so the base detach work of CoordinatorLayout and View is left to
	 * the managed handler.
	 */
	@Override
	public void onDetachedFromWindow() {
		n_onDetachedFromWindow();

	}

	/**
	 * Creates the list on first use; each call adds one entry.
	 */
	@Override
	public void monodroidAddReference(Object o) {
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(o);
	}

	/**
	 * Empties the list but keeps it allocated.
	 */
	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}

}
