/*
 * Writes values in the little-endian layout that BinaryInput reads, with every default method
 * ending in calls to the single abstract writeByte. Numbers are split into low then high halves
 * down to bytes, and characters keep only their low eight bits.
 */
package me.michael4797.util;

import java.io.IOException;

public interface BinaryOutput extends AutoCloseable
{
	@Override
	public void close() throws IOException;
	
	public void writeByte(byte b) throws IOException;
	
	// ########################
	//        Write Arrays
	// ########################
	
	public default void writeByteArray(byte[] data) throws IOException
	{
		for (byte b : data)
			writeByte(b);
	}
	
	public default void writeByteArray(byte[] data, int offset, int length) throws IOException
	{
		for (int i = 0; i < length; i++)
			writeByte(data[i + offset]);
	}
	
	// ########################
	//    Write Primitive Types 
	// ########################
	
	public default void writeBoolean(boolean b) throws IOException
	{
		writeByte(b ? (byte)1 : (byte)0);
	}
	
	public default void writeChar(char c) throws IOException
	{
		writeByte((byte) (c & 0xFF));
	}
	
	public default void writeShort(short s) throws IOException
	{
		writeByte((byte) (s & 0xFF));
		// The unsigned shift and the byte cast keep bits 8 to 15, so 0x1234 is written as 0x34
		// then 0x12.
		writeByte((byte) (s >>> 8));
	}
	
	public default void writeInt(int i) throws IOException
	{
		writeShort((short) (i & 0xFFFF));
		writeShort((short) (i >>> 16));
	}
	
	public default void writeLong(long l) throws IOException
	{
		writeInt((int) (l & 0xFFFFFFFFL));
		writeInt((int) (l >>> 32));
	}
	
	public default void writeFloat(float f) throws IOException
	{
		writeInt(Float.floatToIntBits(f));
	}
	
	// ########################
	//        Write String 
	// ########################
	
	public default void writeString(String s) throws IOException
	{
		// A null string is written as the empty string, which is just the terminating zero byte.
		if (s == null)
			s = "";
		
		for (char c : s.toCharArray())
			writeByte((byte) (c & 0xFF));
		writeByte((byte)0);
	}
	
	public default void writeString(String s, int width) throws IOException
	{
		// Shorter strings are padded with zeros up to width and longer ones are cut at width, so
		// exactly width bytes are written and a full field carries no terminator.
		for (int i = 0; i < width; i++)
		{
			if (s.length() <= i)
				writeByte((byte)0);
			else
				writeByte((byte) (s.charAt(i) & 0xFF));
		}
	}
}
