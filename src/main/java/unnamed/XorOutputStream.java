package unnamed;

/**
 * A custom output stream implementation to add a simple form of protection and
 * encryption to streamed output data using a byte key and the XOR
 * operation.
 */
public final class XorOutputStream extends java.io.OutputStream
{
  /**
   * Creates a new instance based upon a key.
   *
   * @param   target           The stream to write encrypted data to.
   * @param   xorKey           The byte key to use as the encryption.
   */
  public XorOutputStream( java.io.OutputStream target, byte xorKey )
  {
    // initialize the output stream and the key
    out = target;
    key = xorKey;
  } // end XorOutputStream constructor

  // closes the stream
  public final void close() throws java.io.IOException
  {
    out.close();
  } // end close method

  // flushes the stream
  public final void flush() throws java.io.IOException
  {
    out.flush();
  } // end flush method

  // writes the bytes to the output stream using the key
  public final void write( byte[] b ) throws java.io.IOException
  {
    // write the bytes to the stream using the key
    if ( b != null )
    {
      for ( int i = 0; i < b.length; i++ )
        out.write( b[ i ] ^ key );
    } // end if there is a buffer
    else out.write( b );
  } // end write method

  // writes some bytes to the output stream using the key
  public final void write( byte[] b, int off, int len ) throws java.io.IOException
  {
    // write the bytes to the stream using the key
    if ( b != null )
    {
      for ( int i = 0; i < len; i++ )
        out.write( b[ off + i ] ^ key );
    } // end if there is a buffer
    else out.write( b, off, len );
  } // end write method

  // writes a byte to the stream
  public final void write( int b ) throws java.io.IOException
  {
    out.write( b ^ key );
  } // end write method

  // the output stream and the encryption key
  private byte key = 0;
  private java.io.OutputStream out = null;

} // end XorOutputStream class
