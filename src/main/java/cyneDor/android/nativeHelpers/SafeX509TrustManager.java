/*
 * Wraps another X509TrustManager and lets a subclass decide what happens when a client or server
 * check fails. The hook either returns an exception to throw or returns null to let the chain
 * pass.
 */
package cyneDor.android.nativeHelpers;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public abstract class SafeX509TrustManager implements X509TrustManager
{
	private X509TrustManager baseTrustManager;
	
	public SafeX509TrustManager(X509TrustManager baseTrustManager)
	{
		this.baseTrustManager = baseTrustManager;
	}
	
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		CertificateException exception;
		
		try
		{
			baseTrustManager.checkClientTrusted(chain, authType);
		}
		catch (Exception baseException)
		{
			// Any exception from the base check reaches the hook, not only CertificateException; a
			// null result ends the check without throwing.
			if ((exception = handleFailedClientTrust(baseException, chain, authType)) != null)
				throw exception;
		}
	}
	
	protected abstract CertificateException handleFailedClientTrust(Exception baseException, X509Certificate[] chain, String authType);
	
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		CertificateException exception;

		try
		{
			baseTrustManager.checkServerTrusted(chain, authType);
		}
		catch (Exception baseException)
		{
			// Works as the client check does: the base exception, the chain and the auth type go
			// to the server hook.
			if ((exception = handleFailedServerTrust(baseException, chain, authType)) != null)
				throw exception;
		}
	}
	protected abstract CertificateException handleFailedServerTrust(Exception baseException, X509Certificate[] chain, String authType);
}
