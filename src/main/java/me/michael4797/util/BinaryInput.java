/*
 * Reads little-endian binary data from any source that supplies single bytes through hasMoreData
 * and readNext. Every default method reaches the source only through readByte, so running out of
 * data shows up as an IOException at whichever read hits it. Wider numbers are built from two
 * reads of the next narrower size, low half first. Strings take one byte per character, ended by a
 * zero byte or held in a fixed-width field.
 */
package me.michael4797.util;

import java.io.IOException;

public interface BinaryInput extends AutoCloseable
{
	@Override
	public void close() throws IOException;
	
	public boolean hasMoreData() throws IOException;
	public byte readNext() throws IOException;
	
	// ########################
	//        Read Bytes 
	// ########################
	
	public default byte readByte() throws IOException
	{
		if (hasMoreData())
		{
			return readNext();
		}
		else
		{
			throw new IOException("End of stream");
		}
	}
	
	// ########################
	//        Read Arrays 
	// ########################
	public default byte[] readByteArray(int size) throws IOException
	{
		byte[] data = new byte[size];
		readByteArray(data, 0, size);
		return data;
	}
	
	public default void readByteArray(byte[] data) throws IOException
	{
		readByteArray(data, 0, data.length);
	}
	
	public default void readByteArray(byte[] data, int offset, int length) throws IOException
	{
		for (int i = 0; i < length; i++)
		{
			data[i + offset] = readByte();
		}
	}
	
	// ########################
	//    Read Primitive Types 
	// ########################
	
	public default boolean readBoolean() throws IOException
	{
		if (readByte() != 0)
			return true;
		return false;
	}
	
	public default char readChar() throws IOException
	{
		return (char)(readByte() & 0xFF);
	}
	
	public default short readShort() throws IOException
	{
		// Java evaluates the left operand first, so the first byte read is the low byte: reading
		// 0x34 then 0x12 gives 0x1234.
		return (short)((readByte() & 0xFF) + ((readByte() & 0xFF) << 8));
	}
	
	public default int readInt() throws IOException
	{
		// The low half is masked to stay unsigned; unmasked, a low half of 0xFFFF would
		// sign-extend to -1 and subtract one from the high part.
		return (readShort() & 0xFFFF) + (readShort() << 16);
	}
	
	public default long readLong() throws IOException
	{
		return (readInt() & 0xFFFFFFFFL) + ((readInt() & 0xFFFFFFFFL) << 32);
	}
	
	public default float readFloat() throws IOException
	{
		return Float.intBitsToFloat(readInt());
	}
	
	// ########################
	//        Read String 
	// ########################
	
	public default String readString(int width) throws IOException
	{
		StringBuilder string = new StringBuilder();
		boolean end = false;
		// All width bytes are consumed even after the first zero, so the next field starts in
		// place; characters after that zero are dropped.
		for (int i = 0; i < width; i++)
		{
			char c = readChar();
			if (!end)
			{
				if ( c == '\0' )
					end = true;
				else
					string.append(c);
			}
		}
		return string.toString();
	}
	
	public default String readString() throws IOException
	{
		StringBuilder string = new StringBuilder();
		while(true)
		{
			char c = readChar();
			
			if (c == '\0')
				break;
			
			string.append(c);
		}
		return string.toString();
	}
}
