package cyneDor.android.nativeHelpers;

import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;
import okio.Source;

public abstract class SafeRequestBody extends RequestBody
{
	protected abstract Source createSource();
	
	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// A new source is created on each call, so the body can be written more than once, for
		// example on a retry. Each one is closed once it has been written.
		try (Source source = createSource()) {
			sink.writeAll(source);
		}
	}
}
