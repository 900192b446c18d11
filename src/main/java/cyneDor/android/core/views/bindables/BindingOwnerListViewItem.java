/*
 * Gives a managed list-item type a plain LinearLayout on the Java side, with no method redirected
 * since the registration list is empty. Each constructor first builds the LinearLayout, then
 * activates the managed peer when the object is not a subclass. The constructors are declared out
 * of order, but each is chosen by its signature, so order has no effect. refList keeps references
 * for the peer alive until cleared.
 */
package cyneDor.android.core.views.bindables;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BindingOwnerListViewItem extends LinearLayout implements IGCUserPeer
{
	/**
	 * Empty, so LinearLayout behaviour is used as is.
	 */
	public static final String __md_methods = "";
	private ArrayList refList;

	// Binds this Java peer to its managed counterpart.
	static {
		// The registered name must equal the one passed to every Activate call here.
		mono.android.Runtime.register("CyneDor.Android.Core.Views.Bindable.BindingOwnerListViewItem, CyneDor.Android.Core",
				BindingOwnerListViewItem.class, "");
	}

	public BindingOwnerListViewItem(Context context)
	{
		super(context);
		// Only the exact type creates its managed instance; subclasses do it themselves.
		if (getClass() == BindingOwnerListViewItem.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerListViewItem, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android", this, new Object[] { context });
		}

	}



	/**
	 * Forwards both style arguments; the managed type list names System.Int32 twice to match.
	 */
	public BindingOwnerListViewItem(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		if (getClass() == BindingOwnerListViewItem.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerListViewItem, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}



	/**
	 * Three-argument form; defStyleAttr becomes the managed constructor's Int32 parameter.
	 */
	public BindingOwnerListViewItem(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		if (getClass() == BindingOwnerListViewItem.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerListViewItem, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr });
		}
	}



	/**
	 * Two-argument form used by XML inflation.
	 */
	public BindingOwnerListViewItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (getClass() == BindingOwnerListViewItem.class) {
			TypeManager.Activate("CyneDor.Android.Core.Views.Bindable.BindingOwnerListViewItem, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
					new Object[] { context, attrs });
		}
	}

	/**
	 * Allocates refList on the first call, then appends; duplicates are kept.
	 */
	@Override
	public void monodroidAddReference(Object o) {
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(o);
	}

	/**
	 * Does nothing if refList was never allocated.
	 */
	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}

}
