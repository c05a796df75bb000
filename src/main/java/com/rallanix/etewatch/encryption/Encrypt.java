/*
 * Static helpers for the settings file format. encrypt_start fills a fresh header and returns the
 * key to begin with. encrypt_resume checks an existing header and returns its end key, so more
 * lines can be appended. encrypt_continue enciphers a buffer in place and returns the key for the
 * next piece. Because XOR undoes itself, the same call with the same key also deciphers. getInt
 * and putInt read and write the header's little-endian ints.
 */
package com.rallanix.etewatch.encryption;

/**
 * The settings files' format: a 12 byte header followed by the lines, each
 * ending in CRLF, enciphered as one stream.  Header bytes 0-3 are the marker,
 * bytes 4-7 the starting key and bytes 8-11 the key after the last line
 * written, all little-endian.  Each byte is XORed with the high byte of a key
 * that steps once a byte, so a stream may be enciphered in pieces.
 */
public class Encrypt
{
	public static String ID      = "@(#) $Header: /aimcvs/root/kyr/com/rallanix/etewatch/encryption/Encrypt.java,v 1.1 devuser Exp $";
	public static String MAINT   = "@(#) 862.006,132395,132399";

	public static final String CRLF = "\r\n";

	static final byte[] MARKER = { 'K', 'Y', 'R', 'E' };

	protected int continue_key;

	public static int encrypt_start(byte[] hdr, int len)
	 throws EncryptionInvalidException
	{
		if (hdr == null || len < 12 || hdr.length < 12)
			throw new EncryptionInvalidException("Encryption header too short");
		// The key comes from the clock, with the lowest bit set to 1. The start and end fields are
		// equal because nothing has been enciphered yet.
		int key = (int) System.nanoTime() | 1;
		System.arraycopy(MARKER, 0, hdr, 0, 4);
		putInt(hdr, 4, key);
		putInt(hdr, 8, key);
		return key;
	}

	public static int encrypt_resume(byte[] hdr, int len)
	 throws EncryptionInvalidException
	{
		checkHeader(hdr, len);
		// Bytes 8 to 11 hold the key after the last line, so new bytes continue the same key
		// sequence.
		return getInt(hdr, 8);
	}

	public static int encrypt_continue(byte[] buf, int len, int key)
	{
		for (int i = 0; i < len; i++)
		{
			// int arithmetic wraps modulo 2^32. Example: key 1 steps to 1103527590, whose top byte
			// is 65, so a zero byte enciphers to 65.
			key = key * 1103515245 + 12345;
			buf[i] ^= (byte) (key >>> 24);
		}
		return key;
	}

	static void checkHeader(byte[] hdr, int len)
	 throws EncryptionInvalidException
	{
		if (hdr == null || len < 12 || hdr.length < 12)
			throw new EncryptionInvalidException("Encryption header too short");
		for (int i = 0; i < 4; i++)
			if (hdr[i] != MARKER[i])
				throw new EncryptionInvalidException("Not an encrypted file");
	}

	static int getInt(byte[] b, int off)
	{
		// Byte off is the lowest. Example: 01 02 00 00 gives 513.
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8
			| (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
	}

	static void putInt(byte[] b, int off, int v)
	{
		// The low byte is written first, the inverse of getInt.
		for (int i = 0; i < 4; i++)
			b[off + i] = (byte) (v >>> (8 * i));
	}
}
