/*
 * Writes sample values to a file and reads them back through two small file streams that supply
 * only byte-level access, while the typed reads and writes they call come from BinaryOutput and
 * BinaryInput. The bytes carry no type tags, so the reads must repeat the writes in the same order
 * with the same widths.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import me.michael4797.util.BinaryInput;
import me.michael4797.util.BinaryOutput;

// Writes a value of every kind to the file named on the command line, reads them back in the
// same order and prints each, then reads once past the end.
public class Example
{
	public static void main(String[] args) throws IOException
	{
		// Closing the output at the end of this block finishes the file before it is reopened for
		// reading.
		try (FileOutput out = new FileOutput(args[0]))
		{
			out.writeByteArray(new byte[] { 1, 2, 3 });
			out.writeBoolean(true);
			out.writeChar('A');
			out.writeShort((short) -1234);
			out.writeInt(0x12345678);
			out.writeLong(-5000000000L);
			out.writeFloat(3.25f);
			out.writeString("zero-terminated");
			// Pads the five characters with zero bytes to a width of eight, so the matching read
			// below must also ask for eight.
			out.writeString("fixed", 8);
		}
		
		try (FileInput in = new FileInput(args[0]))
		{
			System.out.println("byte array: " + Arrays.toString(in.readByteArray(3)));
			System.out.println("boolean: " + in.readBoolean());
			System.out.println("char: " + in.readChar());
			System.out.println("short: " + in.readShort());
			System.out.println("int: 0x" + Integer.toHexString(in.readInt()));
			System.out.println("long: " + in.readLong());
			System.out.println("float: " + in.readFloat());
			System.out.println("string: " + in.readString());
			System.out.println("fixed-width string: " + in.readString(8));
			try
			{
				in.readByte();
			}
			catch (IOException e)
			{
				System.out.println("past the end: " + e);
			}
		}
	}
	
	// ########################
	//     The Caller's Part
	// ########################
	
	static class FileOutput extends FileOutputStream implements BinaryOutput
	{
		FileOutput(String name) throws IOException
		{
			super(name);
		}
		
		@Override
		public void writeByte(byte b) throws IOException
		{
			write(b);
		}
	}
	
	static class FileInput extends FileInputStream implements BinaryInput
	{
		FileInput(String name) throws IOException
		{
			super(name);
		}
		
		@Override
		public boolean hasMoreData() throws IOException
		{
			return available() > 0;
		}
		
		@Override
		public byte readNext() throws IOException
		{
			// At the end of the file read() returns -1, which this cast turns into an ordinary
			// 0xFF byte, so the end can only show through hasMoreData.
			return (byte) read();
		}
	}
}
