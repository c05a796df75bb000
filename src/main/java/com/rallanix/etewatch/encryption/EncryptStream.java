/*
 * Appends encrypted text lines to a file that begins with a 12-byte header from Encrypt. The
 * constructor creates the header for a new file, or reads it back to resume the key, and then
 * moves to the end of the file. Each writeLine encrypts with the running continue_key, appends the
 * bytes, and stores the new key in the last four header bytes so that a later reopen can carry on.
 */
package com.rallanix.etewatch.encryption;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class EncryptStream extends Encrypt
{
	public static String ID      = "@(#) $Header: /aimcvs/root/kyr/com/rallanix/etewatch/encryption/EncryptStream.java,v 1.4 2004/12/18 02:30:09 devuser Exp $";
	public static String MAINT   = "@(#) 862.006,132395,132399";

	private RandomAccessFile out;
    private String filename;
    /**
     * out_valid stays true after close, so the count getters still answer, while out_open gates
     * writes.
     */
    private boolean out_valid = false;
    private boolean out_open = false;
    private long byte_count = 0;
    private long line_count = 0;

	public EncryptStream(String fn)
     throws IOException, EncryptionInvalidException
    {
        byte[] bb = new byte[12];
        File f = new File(fn);
        // Existence is checked before opening, because "rw" mode creates the file and a later
        // check would always find it.
        boolean exists = f.exists();

        filename = new String(fn);
        out = new RandomAccessFile(fn, "rw");

        if (!exists)
        {
		    // The key returned with the fresh header seeds the chain for the first line.
		    continue_key = Encrypt.encrypt_start(bb, bb.length);
            out.write(bb, 0, bb.length);
        }
        else
        {
            // The header is re-read, and encrypt_resume recovers the key the last writeLine stored
            // at offset 8.
            out.seek(0);
            out.read(bb, 0, bb.length);
            continue_key = Encrypt.encrypt_resume(bb, 12);
        }

        // Starting at the end rather than at byte 12 keeps the lines already in the file.
        out.seek(out.length());
        out_valid = true;
        out_open = true;
	}

	public void close()
     throws IOException
    {
        // Repeated close calls do nothing.
        if (!out_open) return;
        out_open = false;

        out.close();
	}

    public long getByteCount()
     throws EncryptionInvalidException
    {
        if (!out_valid) throw new EncryptionInvalidException("Attempt to use invalid file "+filename);

        return byte_count;
    }

    public long getLineCount()
     throws EncryptionInvalidException
    {
        if (!out_valid) throw new EncryptionInvalidException("Attempt to use invalid file "+filename);

        return line_count;
    }

    public String getPosition()
     throws EncryptionInvalidException
    {
        if (!out_valid) throw new EncryptionInvalidException("Attempt to use invalid file "+filename);

		throw new EncryptionInvalidException("EncryptStream method getPosition() not implemented");
	}

    public void setPosition(String pos)
     throws IOException, EncryptionInvalidException
    {
        if (!out_open) throw new EncryptionInvalidException("Attempt to use invalid file "+filename);

		throw new EncryptionInvalidException("EncryptStream method setPosition(pos) not implemented");
    }

	public void writeLine(String s)
     throws IOException, EncryptionInvalidException
    {
        // The CRLF is encrypted with the line, and getBytes uses the platform charset, so
        // byte_count can differ from the character count.
        byte[] bb = (s+CRLF).getBytes();
        byte[] bk = new byte[4];

        if (!out_open) throw new EncryptionInvalidException("Attempt to use invalid file "+filename);

		// Each call chains from the previous key, so lines decrypt only in the order they were
		// written.
		continue_key = Encrypt.encrypt_continue(bb, bb.length, continue_key);
        out.write(bb, 0, bb.length);
        line_count++;
        byte_count += bb.length;

        // Update last key in the header (little-endian, at offset 8).
        out.seek(8);
        // Key 0x12345678 is stored as bytes 78 56 34 12.
        bk[0]= (byte)(0xff & continue_key);
        bk[1]= (byte)(0xff & (continue_key >>> 8));
        bk[2]= (byte)(0xff & (continue_key >>> 16));
        bk[3]= (byte)(0xff & (continue_key >>> 24));
        out.write(bk, 0, bk.length);
        // This returns to the end so that the next write appends instead of overwriting the first
        // encrypted line.
        out.seek(out.length());
	}
}
