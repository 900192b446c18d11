package cyneDor.android.nativeHelpers;

import java.io.IOException;
import java.io.InputStream;

public abstract class FastInputStreamBase extends InputStream
{
	/**
	 * Set on every read so readIntoBuffer knows which array to fill; it is left pointing at the
	 * caller's last array.
	 */
	public byte[] buffer;
	
	@Override
	public final int read (byte[] buffer) throws IOException
	{
		return read(buffer, 0, buffer.length);
	}
	
	@Override
	public final int read (byte[] buffer, int offset, int length) throws IOException
	{
		this.buffer = buffer;
		
		int result = readIntoBuffer(offset, length);
		
		// A result of 0 is reported as end of stream (-1) when bytes were asked for; a zero-length
		// read returns 0.
		if (result == 0 && length > 0)
			return -1;
		
		return result;
	}
	
	/**
	 * Writes into buffer from offset, at most length bytes, and returns the count written.
	 */
	protected abstract int readIntoBuffer(int offset, int length);
}
