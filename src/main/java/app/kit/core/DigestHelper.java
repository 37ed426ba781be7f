/*
 * Hex-encodes message digests of byte arrays or strings: digestOf turns text into bytes and hands
 * them to digestToString, which hashes them through digest and MessageDigest.
 */
package app.kit.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestHelper extends KitBase
{
	DigestHelper() {
	}

	public String digestToString(final byte[] input) {
		try {
			// Null or empty input yields an empty string; null comes back only when hashing or hex
			// encoding throws, after the error is logged.
			if (input == null || input.length == 0) {
				return "";
			}
			return getHexUtils().bytesToHex(digest(input, ""));
		} catch (final Exception e) {
			logError(e);
		}
		return null;
	}

	public byte[] digest(final byte[] input, final String algorithm) throws NoSuchAlgorithmException {
		byte[] result = null;
		if (isNotNull(input) && input.length > 0) {
			result = MessageDigest.getInstance(algorithm).digest(input);
		}
		return result;
	}

	public String digestOf(final String input) {
		return digestToString(getIoUtils().getBytesOrNull(input));
	}
}
