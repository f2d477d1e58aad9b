/*
 * Checks the byte format of the interfaces' typed reads and writes through two minimal in-memory
 * streams: In serves a fixed byte array and Out collects what is written. Each test either decodes
 * hand-built bytes, compares written bytes with an expected array, or writes values and reads them
 * back. The expected layout is little-endian with one byte per char, and strings are either
 * zero-terminated or padded to a fixed width.
 */
package me.michael4797.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class BinaryTest
{
	// The caller's part: the smallest input and output over a byte array.
	static class In extends ByteArrayInputStream implements BinaryInput
	{
		In(byte[] data)
		{
			super(data);
		}
		
		@Override
		public boolean hasMoreData()
		{
			return available() > 0;
		}
		
		@Override
		public byte readNext()
		{
			// ByteArrayInputStream returns -1 at the end, which becomes 0xFF here, so the "End of
			// stream" error expected below must come from hasMoreData.
			return (byte) read();
		}
	}
	
	static class Out extends ByteArrayOutputStream implements BinaryOutput
	{
		@Override
		public void writeByte(byte b)
		{
			write(b);
		}
	}
	
	/**
	 * Takes ints so values such as 0xFF need no casts; the cast keeps the low eight bits, making
	 * 0xFF the byte -1.
	 */
	static byte[] bytes(int... values)
	{
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++)
			data[i] = (byte) values[i];
		return data;
	}
	
	// ########################
	//          Input
	// ########################
	
	@Test
	void readsBytesAndArrays() throws IOException
	{
		In in = new In(bytes(1, 2, 3, 4, 5, 6, 7, 8));
		assertEquals(1, in.readByte());
		assertArrayEquals(bytes(2, 3), in.readByteArray(2));
		byte[] data = new byte[1];
		in.readByteArray(data);
		assertArrayEquals(bytes(4), data);
		data = new byte[4];
		// Fills three bytes starting at index 1, so index 0 stays zero.
		in.readByteArray(data, 1, 3);
		assertArrayEquals(bytes(0, 5, 6, 7), data);
		
		// A short read keeps the bytes it stored before the end.
		byte[] rest = new byte[2];
		assertThrows(IOException.class, () -> in.readByteArray(rest));
		assertArrayEquals(bytes(8, 0), rest);
		assertEquals("End of stream", assertThrows(IOException.class, in::readByte).getMessage());
	}
	
	@Test
	void readsLittleEndianPrimitives() throws IOException
	{
		In in = new In(bytes(0, 2, 0xFF, 0x34, 0x12, 0xFF, 0x80, 0x01, 0x00,
			0, 0, 0, 0x80, 0, 0, 0, 0, 0, 0, 0x80, 0x3F));
		assertFalse(in.readBoolean());
		assertTrue(in.readBoolean());
		assertEquals(255, in.readChar());
		assertEquals(0x1234, in.readShort());
		// Low halves with their top bit set do not spill sign into the high halves.
		assertEquals(0x000180FF, in.readInt());
		// The bytes 0,0,0,0x80,0,0,0,0 give a low half of 0x80000000 that must count as unsigned,
		// yielding a positive long.
		assertEquals(0x80000000L, in.readLong());
		assertEquals(1f, in.readFloat());
	}
	
	@Test
	void readsStrings() throws IOException
	{
		In in = new In(bytes('a', 'b', 0, 'c', 0xE9, 'd', 0, 'x'));
		// Consumes all four bytes: the text stops at the zero and the trailing 'c' is dropped.
		assertEquals("ab", in.readString(4));
		assertEquals("\u00E9d", in.readString());
		// Only 'x' remains, and no zero byte follows it.
		assertThrows(IOException.class, in::readString);
	}
	
	// ########################
	//          Output
	// ########################
	
	@Test
	void writesByteArrays() throws IOException
	{
		Out out = new Out();
		out.writeByteArray(bytes(1, 2));
		out.writeByteArray(bytes(3, 4, 5, 6), 1, 2);
		assertArrayEquals(bytes(1, 2, 4, 5), out.toByteArray());
	}
	
	@Test
	void writesLittleEndianPrimitives() throws IOException
	{
		Out out = new Out();
		out.writeBoolean(true);
		out.writeBoolean(false);
		// Only the low byte of a char is kept, so U+0141 becomes 0x41.
		out.writeChar('\u0141');
		out.writeShort((short) 0x1234);
		out.writeInt(0x12345678);
		out.writeLong(0x0102030405060708L);
		out.writeFloat(1f);
		assertArrayEquals(bytes(1, 0, 0x41, 0x34, 0x12, 0x78, 0x56, 0x34, 0x12,
			8, 7, 6, 5, 4, 3, 2, 1, 0, 0, 0x80, 0x3F), out.toByteArray());
	}
	
	@Test
	void writesStrings() throws IOException
	{
		Out out = new Out();
		out.writeString("a\u0142");
		out.writeString(null);
		out.writeString("ab", 3);
		// A string longer than the width is cut to it with no terminator, giving just 'a','b'.
		out.writeString("abc", 2);
		assertArrayEquals(bytes('a', 0x42, 0, 0, 'a', 'b', 0, 'a', 'b'), out.toByteArray());
	}
	
	// ########################
	//        Round Trip
	// ########################
	
	@Test
	void readsBackWhatIsWritten() throws IOException
	{
		Out out = new Out();
		out.writeShort((short) -2);
		out.writeInt(-100000);
		out.writeLong(-5000000000L);
		out.writeFloat(-1.5f);
		out.writeString("text");
		out.writeString("fixed", 8);
		out.writeBoolean(true);
		In in = new In(out.toByteArray());
		assertEquals(-2, in.readShort());
		assertEquals(-100000, in.readInt());
		assertEquals(-5000000000L, in.readLong());
		assertEquals(-1.5f, in.readFloat());
		assertEquals("text", in.readString());
		assertEquals("fixed", in.readString(8));
		assertTrue(in.readBoolean());
		// The eight-byte read also took the padding, which lets the boolean line up and leaves no
		// data.
		assertFalse(in.hasMoreData());
	}
}
