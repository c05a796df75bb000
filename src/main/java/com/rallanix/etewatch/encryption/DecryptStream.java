/*
 * The constructor opens a file, reads its 12-byte header, checks the marker and takes the starting
 * key from bytes 4 to 7. readLine deciphers one byte at a time and carries the key forward, so
 * lines must be read in order from the start. A line ends at CR LF, and the CR LF itself is not
 * returned. close makes later reads fail.
 */
package com.rallanix.etewatch.encryption;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads back, line by line, a file written by EncryptStream. */
public class DecryptStream
{
	public static String ID      = "@(#) $Header: /aimcvs/root/kyr/com/rallanix/etewatch/encryption/DecryptStream.java,v 1.1 devuser Exp $";
	public static String MAINT   = "@(#) 862.006,132395,132399";

	private InputStream in;
	private int key;
	private String filename;

	public DecryptStream(String fn)
	 throws IOException, EncryptionInvalidException
	{
		filename = fn;
		in = new BufferedInputStream(new FileInputStream(fn));
		byte[] hdr = new byte[12];
		// A file shorter than 12 bytes gives n below 12, which checkHeader rejects.
		int n = in.readNBytes(hdr, 0, hdr.length);
		try
		{
			Encrypt.checkHeader(hdr, n);
		}
		catch (EncryptionInvalidException e)
		{
			// The stream is closed before the exception is rethrown with the file name added.
			in.close();
			throw new EncryptionInvalidException(e.getMessage() + ": " + fn);
		}
		// The starting key is used, not the end key in bytes 8 to 11, because deciphering begins
		// at the first line.
		key = Encrypt.getInt(hdr, 4);
	}

	public String readLine()
	 throws IOException, EncryptionInvalidException
	{
		if (in == null) throw new EncryptionInvalidException("Attempt to use invalid file " + filename);
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		byte[] b = new byte[1];
		boolean cr = false;
		int c;
		while ((c = in.read()) != -1)
		{
			b[0] = (byte) c;
			// Every byte read advances the key, including the CR and LF.
			key = Encrypt.encrypt_continue(b, 1, key);
			// Example: the bytes a, CR, LF give "a". A CR is held back until the next byte shows
			// whether it ends the line; CR followed by b writes both.
			if (cr && b[0] == '\n')
				return line.toString();
			if (cr)
				line.write('\r');
			cr = b[0] == '\r';
			if (!cr)
				line.write(b[0]);
		}
		// A CR at the very end of the file is kept as text.
		if (cr)
			line.write('\r');
		// A CR LF with nothing before it returns "" above. EOFException comes only when the file
		// ends before any byte of a line.
		if (line.size() == 0)
			throw new EOFException(filename);
		// toString decodes with the platform's default charset.
		return line.toString();
	}

	public void close()
	 throws IOException
	{
		// Can be called more than once. After it, readLine throws EncryptionInvalidException.
		if (in != null) in.close();
		in = null;
	}
}
