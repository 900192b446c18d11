/*
 * Decodes a bitmap from a stream passed as Object, which must be an InputStream or the cast
 * throws.
 */
package cyneDor.android.nativeHelpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapFactoryHelpers
{
	public static Bitmap decodeStream(Object stream, BitmapFactory.Options opts)
	{
		return BitmapFactory.decodeStream((InputStream)stream, null, opts);
	}
}
