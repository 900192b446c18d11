/*
 * A runnable walkthrough that asserts nothing and prints what happens. It builds one of each peer
 * view, takes it through attach, layout, draw and detach, and prints its Runtime.record. It then
 * decodes a PNG through BitmapFactoryHelpers from a FastInputStreamBase stream. Next it writes a
 * SafeRequestBody twice and drives a SafeX509TrustManager whose hooks decide what a failed check
 * does. It borrows png and streamOf from NativeHelpersTest in the same package.
 */
package cyneDor.android.nativeHelpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okio.Buffer;
import okio.Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cyneDor.android.core.login.views.LoginInputView;
import cyneDor.android.core.login.views.LoginLabeledCommandButtonView;
import cyneDor.android.core.views.Widget.PermissionItemView;
import cyneDor.android.core.views.bindables.BindingOwnerCoordinatorLayout;
import cyneDor.android.core.views.bindables.BindingOwnerLinearLayout;
import cyneDor.android.core.views.bindables.BindingOwnerListViewItem;
import cyneDor.android.core.views.bindables.BindingOwnerRecyclerItemView;
import cyneDor.android.core.web.webApp.WebAppDialogContentView;
import mono.android.Runtime;

/**
 * The README's example: it plays the host's part under Robolectric and prints what reaches the Mono
 * runtime stand-in, then uses each helper. Run it with mvn test -Dtest=LibraryExample.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        View[] views = { new LoginInputView(activity, attrs), new LoginLabeledCommandButtonView(activity, attrs),
                new PermissionItemView(activity, attrs), new BindingOwnerCoordinatorLayout(activity, attrs),
                new BindingOwnerLinearLayout(activity, attrs), new BindingOwnerListViewItem(activity, attrs),
                new BindingOwnerRecyclerItemView(activity, attrs), new WebAppDialogContentView(activity, attrs) };
        for (View view : views) {
            // Their onMeasure is the managed code's, which sets no size here: they stay out of the
            // window's layout pass, and it is called directly.
            int spec = View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY);
            // Only these two are hidden and measured directly; the rest go through the window's
            // normal layout pass.
            if (view instanceof LoginInputView) {
                view.setVisibility(View.GONE);
                ((LoginInputView) view).onMeasure(spec, spec);
            } else if (view instanceof WebAppDialogContentView) {
                view.setVisibility(View.GONE);
                ((WebAppDialogContentView) view).onMeasure(spec, spec);
            }
            content.addView(view);
            // Idling runs the pending traversal and the attach callbacks.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Layout is also called directly, so hidden views still receive a 320x480 frame.
            view.layout(0, 0, 320, 480);
            view.draw(new Canvas());
            content.removeView(view);
            // The record is printed after removal, so it includes anything forwarded on detach.
            System.out.println(view.getClass().getSimpleName() + ": " + Runtime.record(view));
        }

        byte[] png = NativeHelpersTest.png(64, 48, Color.BLUE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inSampleSize 4, the 64x48 image decodes at 16x12.
        options.inSampleSize = 4;
        Bitmap decoded = BitmapFactoryHelpers.decodeStream(NativeHelpersTest.streamOf(png), options);
        // The pixel prints as ARGB hex; opaque Color.BLUE gives ff0000ff.
        System.out.println("decoded a " + png.length + "-byte 64x48 PNG at inSampleSize 4: " + decoded.getWidth()
                + "x" + decoded.getHeight() + ", pixel " + Integer.toHexString(decoded.getPixel(0, 0)));

        // createSource returns a new Buffer on each call. NativeHelpersTest shows that each write
        // asks for its own source, so both writes print the same text.
        SafeRequestBody body = new SafeRequestBody() {
            @Override
            protected Source createSource() {
                return new Buffer().writeUtf8("user=demo&remember=true");
            }

            @Override
            public com.squareup.okhttp.MediaType contentType() {
                return com.squareup.okhttp.MediaType.parse("application/x-www-form-urlencoded");
            }
        };
        Buffer first = new Buffer();
        Buffer retry = new Buffer();
        body.writeTo(first);
        // A second write, as an OkHttp retry would make.
        body.writeTo(retry);
        System.out.println("request body, written twice: \"" + first.readUtf8() + "\", \"" + retry.readUtf8() + "\"");

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore initialises the factory with the platform's default trusted
        // certificates, and its first manager is used as the base.
        factory.init((KeyStore) null);
        SafeX509TrustManager trustManager = new SafeX509TrustManager((X509TrustManager) factory.getTrustManagers()[0]) {
            @Override
            protected CertificateException handleFailedClientTrust(Exception baseException, X509Certificate[] chain, String authType) {
                return new CertificateException("client chain refused", baseException);
            }

            @Override
            protected CertificateException handleFailedServerTrust(Exception baseException, X509Certificate[] chain, String authType) {
                System.out.println("server trust hook got: " + baseException + ", a chain of " + chain.length + ", " + authType);
                // Returning null accepts the chain despite the base's failure, as
                // NativeHelpersTest confirms.
                return null;
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        // An empty chain is expected to fail the base check, so the server hook runs and prints
        // the base's exception.
        trustManager.checkServerTrusted(new X509Certificate[0], "ECDHE_RSA");
        System.out.println("the hook returned null: the empty server chain is accepted");
        try {
            // The client hook returns an exception, so this check throws that exception and the
            // catch prints it.
            trustManager.checkClientTrusted(new X509Certificate[0], "RSA");
        } catch (CertificateException refused) {
            System.out.println("client check threw the hook's exception: " + refused.getMessage());
        }
    }
}
