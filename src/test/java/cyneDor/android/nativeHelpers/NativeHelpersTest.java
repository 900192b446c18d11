/*
 * These tests check the native helpers against behaviour that Android, OkHttp and JSSE fix.
 * FastInputStreamBase must follow the read contract, and BitmapFactoryHelpers must apply the
 * decode options. SafeRequestBody must resend identical bytes when a 401 makes OkHttp retry
 * against a MockWebServer. SafeX509TrustManager must pass base failures to its hooks. The shared
 * trust-manager fixture is steered by baseRejects and hookAnswer, which each test sets on its own
 * instance.
 */
package cyneDor.android.nativeHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeHelpersTest {
    /** A stream over data, subclassed as the managed side does. */
    static FastInputStreamBase streamOf(byte[] data) {
        // The subclass fills the inherited buffer; position persists across calls, so each read
        // continues where the last one ended.
        return new FastInputStreamBase() {
            private int position;

            @Override
            protected int readIntoBuffer(int offset, int length) {
                // Copies the smaller of the request and the bytes left. At the end of the data
                // this is 0, for example 5 bytes with position 5; the test below shows read then
                // reports -1.
                int count = Math.min(length, data.length - position);
                System.arraycopy(data, position, buffer, offset, count);
                position += count;
                return count;
            }

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                // Masking keeps byte values in 0..255, so a 0xff byte is not confused with the -1
                // end marker.
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }
        };
    }

    /** A PNG of one colour, made with Android's own encoder. */
    static byte[] png(int width, int height, int color) {
        // PNG is lossless, so the quality value is ignored and the decoded pixels keep the exact
        // colour.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void fastInputStreamFillsFromTheOffsetAndEndsOnZero() throws IOException {
        FastInputStreamBase stream = streamOf(new byte[] { 1, 2, 3, 4, 5 });
        byte[] buffer = new byte[6];

        // Three bytes land from index 2 onward, and the other slots stay untouched.
        assertEquals(3, stream.read(buffer, 2, 3));
        assertArrayEquals(new byte[] { 0, 0, 1, 2, 3, 0 }, buffer);
        // A zero-length request returns 0 and does not signal the end.
        assertEquals(0, stream.read(buffer, 4, 0));
        // The request is for 6 bytes from index 0, but only 4 and 5 remain, so 2 are read and the
        // rest of the array keeps its old contents.
        assertEquals(2, stream.read(buffer));
        assertArrayEquals(new byte[] { 4, 5, 1, 2, 3, 0 }, buffer);
        assertEquals(-1, stream.read(buffer));
    }

    @Test
    public void decodeStreamHonoursTheOptions() {
        byte[] png = png(8, 6, Color.RED);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The 8x6 image sampled by 2 decodes at 4x3.
        options.inSampleSize = 2;

        Bitmap decoded = BitmapFactoryHelpers.decodeStream(streamOf(png), options);
        assertEquals(4, decoded.getWidth());
        assertEquals(3, decoded.getHeight());
        assertEquals(Color.RED, decoded.getPixel(1, 1));
        assertThrows(ClassCastException.class, () -> BitmapFactoryHelpers.decodeStream(png, options));
    }

    @Test
    public void safeRequestBodySendsTheSameBytesWhenOkHttpRetries() throws Exception {
        MockWebServer server = new MockWebServer();
        // The 401 with a Basic challenge makes OkHttp call the authenticator and resend, so the
        // body is written twice.
        server.enqueue(new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "Basic realm=\"app\""));
        server.enqueue(new MockResponse().setBody("signed in"));
        server.start();
        OkHttpClient client = new OkHttpClient();
        client.setAuthenticator(new Authenticator() {
            @Override
            public Request authenticate(Proxy proxy, Response response) {
                // The same request, and so the same body object, is resent with credentials added.
                return response.request().newBuilder().header("Authorization", Credentials.basic("user", "secret")).build();
            }

            @Override
            public Request authenticateProxy(Proxy proxy, Response response) {
                // Returning null declines proxy authentication, which this server never asks for.
                return null;
            }
        });
        List<String> closed = new ArrayList<>();
        SafeRequestBody body = new SafeRequestBody() {
            @Override
            protected Source createSource() {
                // Wraps the source to record each close.
                return new ForwardingSource(new Buffer().writeUtf8("login=user")) {
                    @Override
                    public void close() throws IOException {
                        closed.add("source");
                        super.close();
                    }
                };
            }

            @Override
            public MediaType contentType() {
                return MediaType.parse("application/x-www-form-urlencoded");
            }
        };

        Response response = client.newCall(new Request.Builder().url(server.url("/login")).post(body).build()).execute();
        assertEquals("signed in", response.body().string());
        // Both requests arrive with identical bodies, and two closes show that each write got its
        // own source and closed it.
        assertEquals(2, server.getRequestCount());
        assertEquals("login=user", server.takeRequest().getBody().readUtf8());
        assertEquals("login=user", server.takeRequest().getBody().readUtf8());
        assertEquals(Arrays.asList("source", "source"), closed);
        server.shutdown();
    }

    /**
     * Fixed instances, so the tests can check that the hooks receive these exact objects. The
     * server base throws an IllegalArgumentException, not a CertificateException.
     */
    private final CertificateException clientRejection = new CertificateException("untrusted client");
    private final IllegalArgumentException serverRejection = new IllegalArgumentException("empty chain");
    private final X509Certificate[] chain = new X509Certificate[0];
    private final List<List<Object>> hookCalls = new ArrayList<>();
    /**
     * False by default, so the base accepts every chain.
     */
    private boolean baseRejects;
    /**
     * Null by default, so a hook that runs accepts the chain.
     */
    private CertificateException hookAnswer;

    private final SafeX509TrustManager trustManager = new SafeX509TrustManager(new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (baseRejects)
                throw clientRejection;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            if (baseRejects)
                throw serverRejection;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return chain;
        }
    }) {
        @Override
        protected CertificateException handleFailedClientTrust(Exception baseException, X509Certificate[] chain, String authType) {
            // Each hook call is logged with its side, the base's exception, the chain and the
            // authType.
            hookCalls.add(Arrays.asList("client", baseException, chain, authType));
            return hookAnswer;
        }

        @Override
        protected CertificateException handleFailedServerTrust(Exception baseException, X509Certificate[] chain, String authType) {
            hookCalls.add(Arrays.asList("server", baseException, chain, authType));
            return hookAnswer;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return chain;
        }
    };

    @Test
    public void trustManagerLeavesChainsTheBaseAcceptsToIt() throws CertificateException {
        trustManager.checkClientTrusted(chain, "RSA");
        trustManager.checkServerTrusted(chain, "ECDHE_RSA");
        // When the base accepts, no hook runs.
        assertTrue(hookCalls.isEmpty());
    }

    @Test
    public void trustManagerAcceptsRejectedChainsWhenTheHookReturnsNull() throws CertificateException {
        baseRejects = true;
        trustManager.checkClientTrusted(chain, "RSA");
        trustManager.checkServerTrusted(chain, "ECDHE_RSA");
        // The hooks receive the base's exception, the chain and the authType unchanged, in call
        // order.
        assertEquals(Arrays.asList(Arrays.asList("client", clientRejection, chain, "RSA"),
                Arrays.asList("server", serverRejection, chain, "ECDHE_RSA")), hookCalls);
    }

    @Test
    public void trustManagerThrowsTheHooksException() {
        baseRejects = true;
        hookAnswer = new CertificateException("refused by the app");
        // The hook's exception is thrown as the same object, not wrapped.
        assertSame(hookAnswer, assertThrows(CertificateException.class, () -> trustManager.checkClientTrusted(chain, "RSA")));
        // On the server side the base threw an IllegalArgumentException, yet what surfaces is the
        // hook's CertificateException.
        assertSame(hookAnswer, assertThrows(CertificateException.class, () -> trustManager.checkServerTrusted(chain, "RSA")));
    }
}
