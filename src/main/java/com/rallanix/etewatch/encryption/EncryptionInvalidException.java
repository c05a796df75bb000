/*
 * Checked exception that EncryptStream throws when a stream is used after it is unusable or when
 * an operation it does not provide is called; it carries only an optional message.
 */
package com.rallanix.etewatch.encryption;

public class EncryptionInvalidException extends Exception
{
	public static String ID      = "@(#) $Header: /aimcvs/root/kyr/com/rallanix/etewatch/encryption/EncryptionInvalidException.java,v 1.3 2004/12/18 01:58:39 devuser Exp $";
	public static String MAINT   = "@(#) 862.006,132395,132399";

	/**
	 * Constructs an <code>Encryption Invalid</code> with no detail message.
	 */
	public EncryptionInvalidException()
    {
		super();
	}

	/**
	 * Constructs an <code>Encryption Invalid</code> with the specified
	 * detail message.
	 * @param s the detail message.
	 */
	public EncryptionInvalidException(String s)
    {
		super(s);
	}
}
