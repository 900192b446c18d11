/*
 * Backs a LinearLayout with a managed peer that intercepts only detachment from the window.
 * Registration in the static block ties the native stub to its managed handler. The four
 * constructors mirror LinearLayout's: each builds the platform view, then activates the managed
 * counterpart only when the object is exactly this class. References handed over by the runtime
 * accumulate in refList until cleared.
 */
package cyneDor.android.core.views.bindables;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BindingOwnerLinearLayout extends LinearLayout implements IGCUserPeer
{
	/**
	 * Must match the string passed to register, which is what the runtime actually reads.
	 */
	public static final String __md_methods = "n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n";
	private ArrayList refList;

	// Binds this Java peer to its managed counterpart and its overridden methods.
	static {
		// Runs once, when the class is initialised, so the binding exists before any constructor
		// or native call.
		mono.android.Runtime.register("CyneDor.Android.Core.Views.Bindable.BindingOwnerLinearLayout, CyneDor.Android.Core",
				BindingOwnerLinearLayout.class, "n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n");
	}

	public BindingOwnerLinearLayout(Context context) {
		super(context);

		// Only the exact type creates its managed instance; subclasses do it themselves.
		if (getClass() == BindingOwnerLinearLayout.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerLinearLayout, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android", this, new Object[] { context });
		}
	}

	/**
	 * Used by layout inflation; attrs is forwarded to both sides unchanged.
	 */
	public BindingOwnerLinearLayout(Context context, AttributeSet attrs){
		super(context, attrs);

		if (getClass() == BindingOwnerLinearLayout.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerLinearLayout, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
					new Object[] { context, attrs });
		}
	}

	public BindingOwnerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);

		if (getClass() == BindingOwnerLinearLayout.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerLinearLayout, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * The four Int32-style arguments map to System.Int32 twice in the managed type list, in order
	 * defStyleAttr then defStyleRes.
	 */
	public BindingOwnerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);

		if (getClass() == BindingOwnerLinearLayout.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerLinearLayout, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr, defStyleRes });
		}

	}
	/**
	 * Resolved by the runtime through the handler getter listed in __md_methods.
	 */
	private native void n_onDetachedFromWindow();

	/**
	 * Does not call super; LinearLayout's own detach handling runs only through the managed
	 * handler.
	 */
	@Override
	public void onDetachedFromWindow() {
		n_onDetachedFromWindow();

	}

	/**
	 * Lazy allocation keeps peers that never hold references from allocating a list.
	 */
	@Override
	public void monodroidAddReference(Object o) {
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(o);
	}

	/**
	 * A null refList means nothing was added; otherwise the list is emptied and reused.
	 */
	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}

}
