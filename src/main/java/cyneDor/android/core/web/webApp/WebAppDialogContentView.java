/*
 * A ViewGroup whose measuring and layout are done by a managed .NET peer. Each constructor passes
 * its own arguments to TypeManager.Activate to create that peer. onMeasure and onLayout forward
 * straight to native methods that are bound through the registration string. The reference list
 * lets the Mono runtime keep objects tied to this view reachable until it clears them.
 */
package cyneDor.android.core.web.webApp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class WebAppDialogContentView extends ViewGroup implements IGCUserPeer
{
	/**
	 * Each line gives a native method name, its JNI signature and the managed handler, and the
	 * static block registers this same text.
	 */
	public static final String __md_methods = "n_onMeasure:(II)V:GetOnMeasure_IIHandler\nn_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n";
	private ArrayList refList;
	
	/**
	 * Runs once when the class loads, so both native methods are bound before any instance can
	 * measure or lay out.
	 */
	static
	{
		mono.android.Runtime.register("CyneDor.Android.Core.Web.WebApp.WebAppDialogContentView, CyneDor.Android.Core",
				WebAppDialogContentView.class,
				"n_onMeasure:(II)V:GetOnMeasure_IIHandler\nn_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n");
	}
	
	// The managed peer is only activated here when this exact class is instantiated, not a subclass.
	public WebAppDialogContentView(Context context)
	{
		super(context);
		if (getClass() == WebAppDialogContentView.class)
		{
			TypeManager.Activate("CyneDor.Android.Core.Web.WebApp.WebAppDialogContentView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android", this, new Object[]{context});
		}
	}
	
	public WebAppDialogContentView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (getClass() == WebAppDialogContentView.class)
		{
			// The type string names one managed type per Java argument, separated by colons and in
			// the same order as the Object array.
			TypeManager.Activate("CyneDor.Android.Core.Web.WebApp.WebAppDialogContentView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
					new Object[]{context, attrs});
		}
	}
	
	public WebAppDialogContentView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (getClass() == WebAppDialogContentView.class)
		{
			TypeManager.Activate("CyneDor.Android.Core.Web.WebApp.WebAppDialogContentView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
					this, new Object[]{context, attrs, defStyle});
		}
	}
	
	public WebAppDialogContentView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
	{
		super(context, attrs, defStyle, defStyleRes);
		if (getClass() == WebAppDialogContentView.class)
		{
			TypeManager.Activate("CyneDor.Android.Core.Web.WebApp.WebAppDialogContentView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
					this, new Object[]{context, attrs, defStyle, defStyleRes});
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Nothing here calls setMeasuredDimension, so the native side has to set the measured
		// size, as Android requires of every onMeasure.
		n_onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		n_onLayout(changed, l, t, r, b);
	}
	
	@Override
	public void monodroidAddReference(Object obj)
	{
		// The list is created on first use and keeps duplicates as separate entries.
		if (refList == null)
			refList = new ArrayList<>();
		refList.add(obj);
	}
	
	@Override
	public void monodroidClearReferences()
	{
		// A null list means nothing was ever added; clearing keeps the empty list for later
		// additions.
		if (refList != null)
			refList.clear();
	}
	
	private native void n_onLayout(boolean changed, int l, int t, int r, int b);
	
	private native void n_onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
