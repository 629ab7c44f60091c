/*
 * Wraps an input stream and XORs every byte read with a one-byte key; skip, available, mark, reset
 * and close pass straight to the source. Each byte is transformed regardless of its position, so
 * skipping or resetting keeps decoding aligned.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class XorInputStream
extends InputStream
{
	private InputStream source = null;
	private byte key = 0;
	
	public XorInputStream(final InputStream source_, final byte key_)
	{
		source = source_;
		key = key_;
	}
	public final int read() throws IOException
	{
		int value = -1;
		if ((value = source.read()) != -1)
			return (value ^ key) & 0xFF;
		return -1;
	}
	public final int read(final byte[] buffer) throws IOException
	{
		int count = source.read(buffer);
		// At end of stream count is -1 and the loop does nothing.
		for (int i=0; i < count; i++)
			buffer[i] ^= key;
		return count;
	}
	public final int read(final byte[] buffer, final int offset, final int length) throws IOException
	{
		int bytes = source.read(buffer, offset, length);
		if (bytes > 0)
		{
			// Only the range just filled, from offset, is decoded.
			for (int i=offset; i < offset + bytes; i++)
				buffer[i] ^= key;
		}
		return bytes;
	}
	public final long skip(final long count) throws IOException
	{
		return source.skip(count);
	}
	public final int available() throws IOException
	{
		return source.available();
	}
	public final void close() throws IOException
	{
		source.close();
	}
	public final void mark(final int markLimit)
	{
		source.mark(markLimit);
	}
	public final void reset() throws IOException
	{
		source.reset();
	}
	public final boolean markSupported()
	{
		return source.markSupported();
	}
}
