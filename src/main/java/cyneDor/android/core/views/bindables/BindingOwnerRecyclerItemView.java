/*
 * Gives a managed recycler item type a LinearLayout-based Java view with no redirected methods, as
 * the empty registration string shows. Every constructor completes the LinearLayout first and
 * then, for exact instances only, activates the managed object with the same arguments, described
 * by a colon-separated list of managed type names. refList stores references for the managed side
 * until monodroidClearReferences runs.
 */
package cyneDor.android.core.views.bindables;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BindingOwnerRecyclerItemView extends LinearLayout implements IGCUserPeer
{
	/**
	 * No forwarded methods; kept identical to the empty string given to register.
	 */
	public static final String __md_methods = "";
	private ArrayList refList;

	// Binds this Java peer to its managed counterpart.
	static {
		// Class initialisation runs this before any instance exists, so activation always finds
		// the registration.
		mono.android.Runtime.register("CyneDor.Android.Core.Views.Bindable.BindingOwnerRecyclerItemView, CyneDor.Android.Core",
				BindingOwnerRecyclerItemView.class, "");
	}

	public BindingOwnerRecyclerItemView(Context context)
	{
		super(context);
		// Only the exact type creates its managed instance; subclasses do it themselves.
		if (getClass() == BindingOwnerRecyclerItemView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerRecyclerItemView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android", this, new Object[] { context });
		}
	}




	/**
	 * Passes both style arguments to LinearLayout, and to the managed side as two System.Int32
	 * values.
	 */
	public BindingOwnerRecyclerItemView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		if (getClass() == BindingOwnerRecyclerItemView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerRecyclerItemView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}

	/**
	 * defStyleAttr is forwarded unchanged to both LinearLayout and the managed constructor.
	 */
	public BindingOwnerRecyclerItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		if (getClass() == BindingOwnerRecyclerItemView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerRecyclerItemView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Inflation constructor: attrs is passed through as IAttributeSet.
	 */
	public BindingOwnerRecyclerItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (getClass() == BindingOwnerRecyclerItemView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerRecyclerItemView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
					new Object[] { context, attrs });
		}
	}

	/**
	 * First call creates the list; later calls only append.
	 */
	@Override
	public void monodroidAddReference(Object o) {
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(o);
	}

	/**
	 * Safe to call before any reference was added, because the null check skips the clear.
	 */
	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}
}
