/*
 * Wraps an Android ViewGroup so that a managed runtime peer supplies its behaviour. The static
 * block registers the class with its managed type and with the list of overridden methods. Each
 * constructor asks TypeManager to build the matching managed instance. Measure, layout, draw,
 * attach and detach calls are forwarded to native methods whose bodies the runtime binds from that
 * list. The refList field, filled and emptied through the IGCUserPeer methods, keeps objects
 * reachable from this Java instance.
 */
package cyneDor.android.core.login.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LoginInputView extends ViewGroup implements IGCUserPeer
{
	/**
	 * Each newline-terminated entry names a Java method, its JNI signature and a managed handler
	 * getter. The same text is passed to register below, so both copies must change together when
	 * a forwarded method is added or removed.
	 */
	public static final String __md_methods = "n_onMeasure:(II)V:GetOnMeasure_IIHandler\nn_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\nn_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\nn_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\nn_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n";
	/**
	 * Raw list created on first use by monodroidAddReference; it stays null for a peer that never
	 * receives a reference.
	 */
	private ArrayList refList;

	// Binds this Java peer to its managed counterpart and its overridden methods.
	static {
		mono.android.Runtime.register("CyneDor.Android.Core.Login.Views.LoginInputView, CyneDor.Android.Core",
				LoginInputView.class,
				"n_onMeasure:(II)V:GetOnMeasure_IIHandler\nn_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\nn_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\nn_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\nn_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n");
	}

	public LoginInputView(Context context)
	{
		super(context);

		// Only the exact type creates its managed instance; subclasses do it themselves.
		if (getClass() == LoginInputView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Login.Views.LoginInputView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android", this, new Object[] { context });
		}

	}
	/**
	 * The type string lists the managed parameter types separated by colons, in the same order as
	 * the Object array (Context, then IAttributeSet), so the runtime can pick the matching managed
	 * constructor.
	 */
	public LoginInputView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		if (getClass() == LoginInputView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Login.Views.LoginInputView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
					new Object[] { context, attrs });
		}

	}
	public LoginInputView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		if (getClass() == LoginInputView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Login.Views.LoginInputView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr });
		}

	}
	public LoginInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);

		if (getClass() == LoginInputView.class) {
			TypeManager.Activate("CyneDor.Android.Core.Login.Views.LoginInputView, CyneDor.Android.Core",
					"Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
					this, new Object[] { context, attrs, defStyleAttr, defStyleRes });
		}

	}

	/**
	 * The override does not call super, so the managed handler is responsible for measuring,
	 * including calling setMeasuredDimension, which Android requires before onMeasure returns.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		n_onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * A ViewGroup must position its children here; that work is left entirely to the managed
	 * handler.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		n_onLayout(changed, l, t, r, b);
	}

	@Override
	public void onDraw(Canvas canvas) {
		n_onDraw(canvas);
	}
	@Override
	public void onAttachedToWindow() {
		n_onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		n_onDetachedFromWindow();
	}

	/**
	 * Appends without checking for duplicates, so adding the same object twice keeps two entries
	 * until the next clear.
	 */
	@Override
	public void monodroidAddReference(Object o) {
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(o);
	}

	/**
	 * Clearing keeps the list instance for reuse; a null list means nothing was ever added, so
	 * there is nothing to do.
	 */
	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}

	/**
	 * Bodies are bound at run time to the managed handlers named in __md_methods, matched by Java
	 * name and JNI signature.
	 */
	private native void n_onAttachedToWindow();

	private native void n_onDetachedFromWindow();

	private native void n_onDraw(Canvas canvas);

	private native void n_onLayout(boolean changed, int l, int t, int r, int b);

	private native void n_onMeasure(int widthMeasureSpec, int heightMeasureSpec);

}
