/*
 * Converts bytes to and from standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and '/'
 * with '=' padding. The static block fills both lookup tables before any method can run: encode
 * looks characters up in encodeTable by 6-bit value, and decode looks values up in decodeTable by
 * character code. encode writes four characters for every three input bytes and pads the last
 * group. decode first squeezes out whitespace, then checks each group and the padding rules, and
 * returns null when the length or a character does not fit.
 */
package com.example.util;

public final class Base64Codec {
    /**
     * Maps a 6-bit value 0..63 to its Base64 character.
     */
    private static final char[] encodeTable = new char[64];
    /**
     * Indexed by character code below 128; each slot holds the 6-bit value, or -1 for any
     * character outside the alphabet, '=' included.
     */
    private static final byte[] decodeTable = new byte[128];

	// Compacts the array in place, dropping whitespace, and returns the remaining length
	private static int stripWhitespace(char[] data) {
		// The write index never passes the read index, so each kept character lands on a slot that
		// has already been read; a null array yields 0.
		int newSize = 0;
		if (data != null) {
			for (char c : data) {
				if (!Base64Codec.isWhitespace(c)) {
					data[newSize++] = c;
				}
			}
		}
		return newSize;
	}

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Counts bits, not bytes: 24 bits make one four-character group.
        int numberBytes = data.length * 8;
        if (numberBytes == 0) {
            return "";
        }
        // Rounds up to whole groups; e.g. 5 bytes are 40 bits, which is 1 full group plus a
        // partial one, so 8 characters.
        int encodedSize = numberBytes / 24 * 4 + (numberBytes % 24 == 0 ? 0 : 4);
        char[] encoded = new char[encodedSize];
        int block = 0;
        int src = 0;
        int dest = 0;
        // Only whole 3-byte groups are handled here; the leftover 1 or 2 bytes are handled after
        // the loop.
        while (block < numberBytes / 24) {
            byte b1 = data[src++];
            byte b2 = data[src++];
            byte b3 = data[src++];
            byte l2 = (byte)(b2 &(byte)15);
            byte l1 = (byte)(b1 &(byte)3);
            // Shifting a negative byte copies its sign bit, so the XOR clears those bits and
            // leaves the top 6 bits as 0..63; e.g. b1 = -1 gives -1 >> 2 = -1, and -1 ^ -64 = 63.
            // c2h and c3h do the same for the top 4 and top 2 bits.
            byte c1h = (b1 &(byte)-128) == 0 ? (byte)(b1 >> 2) :(byte)(b1 >> 2 ^(byte)192);
            byte c2h = (b2 &(byte)-128) == 0 ? (byte)(b2 >> 4) :(byte)(b2 >> 4 ^(byte)240);
            byte c3h = (b3 &(byte)-128) == 0 ? (byte)(b3 >> 6) :(byte)(b3 >> 6 ^(byte)252);
            encoded[dest++] = encodeTable[c1h];
            // The first byte's low 2 bits go above the second byte's top 4 bits to form the second
            // index; the third index likewise joins the second byte's low 4 bits with the third
            // byte's top 2.
            encoded[dest++] = encodeTable[c2h |(l1 << 4)];
            encoded[dest++] = encodeTable[c3h |(l2 << 2)];
            encoded[dest++] = encodeTable[b3 &(byte)63];
            ++block;
        }
        // With one leftover byte, its 8 bits fill one character and 2 bits of the next, and two
        // '=' (character 61) pad the group; e.g. 'M' (77) gives indexes 19 and 16, so "TQ==".
        if (numberBytes % 24 == 8) {
            byte b1 = data[src];
            byte l1 = (byte)(b1 &(byte)3);
            byte c1h = (b1 &(byte)-128) == 0 ? (byte)(b1 >> 2) :(byte)(b1 >> 2 ^(byte)192);
            encoded[dest++] = encodeTable[c1h];
            encoded[dest++] = encodeTable[l1 << 4];
            encoded[dest++] = 61;
            encoded[dest++] = 61;
        } else if (numberBytes % 24 == 16) {
            byte b1 = data[src];
            byte b2 = data[src + 1];
            byte l2 = (byte)(b2 &(byte)15);
            byte l1 = (byte)(b1 &(byte)3);
            byte c1h = (b1 &(byte)-128) == 0 ? (byte)(b1 >> 2) :(byte)(b1 >> 2 ^(byte)192);
            byte c2h = (b2 &(byte)-128) == 0 ? (byte)(b2 >> 4) :(byte)(b2 >> 4 ^(byte)240);
            // There is no third byte, so the third character carries only the second byte's low 4
            // bits, followed by one '='.
            byte c3h = 0;
            encoded[dest++] = encodeTable[c1h];
            encoded[dest++] = encodeTable[c2h |(l1 << 4)];
            encoded[dest++] = encodeTable[c3h |(l2 << 2)];
            encoded[dest++] = 61;
        }
        return new String(encoded);
    }

	private static boolean isWhitespace(char c) {
		if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
			return true;
		}
		return false;
	}

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        // Stripping works on this copy, so the caller's string is left as it was.
        char[] base64Data = encoded.toCharArray();
        int len = Base64Codec.stripWhitespace(base64Data);
        // Once whitespace is gone, the length must be a multiple of 4, or the text is rejected
        // with null.
        if (len % 4 != 0) {
            return null;
        }
        int numberQuadruple = len / 4;
        // Empty or whitespace-only input decodes to an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        // Sized for full groups; when the last group is padded, a shorter copy is returned instead
        // of this array.
        byte[] decodedData = new byte[numberQuadruple * 3];
        int encodedIndex = 0;
        int dataIndex = 0;
        // Every group except the last must be four alphabet characters; '=' fails this check
        // because padding is only accepted in the final group.
        for (int i = 0; i < numberQuadruple - 1; ++i) {
            char d1;
            char d2;
            char d3;
            char d4;
            if (!Base64Codec.isBase64Char(d1 = base64Data[encodedIndex++]) ||
                    !Base64Codec.isBase64Char(d2 = base64Data[encodedIndex++]) || !Base64Codec.isBase64Char(d3 = base64Data[encodedIndex++]) || !Base64Codec.isBase64Char(d4 = base64Data[encodedIndex++])) {
                return null;
            }
            byte b1 = decodeTable[d1];
            byte b2 = decodeTable[d2];
            byte b3 = decodeTable[d3];
            byte b4 = decodeTable[d4];
            // Decoded values are 0..63, so no sign bits leak in. The first byte is b1's 6 bits
            // plus b2's top 2, the second is b2's low 4 plus b3's top 4, and the third is b3's low
            // 2 plus all of b4.
            decodedData[dataIndex++] = (byte)(b1 << 2 | b2 >> 4);
            decodedData[dataIndex++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
            decodedData[dataIndex++] = (byte)(b3 << 6 | b4);
        }
        // Counts the bytes the loop has already written; the last group adds 1, 2 or 3 more.
        int fullBytes = (numberQuadruple - 1) * 3;
        char d1 = base64Data[encodedIndex++];
        if (Base64Codec.isBase64Char(d1)) {
            char d2 = base64Data[encodedIndex++];
            if (Base64Codec.isBase64Char(d2)) {
                byte b1 = decodeTable[d1];
                byte b2 = decodeTable[d2];
                char d3 = base64Data[encodedIndex++];
                char d4 = base64Data[encodedIndex++];
                if (Base64Codec.isBase64Char(d3) && Base64Codec.isBase64Char(d4)) {
                    byte b3 = decodeTable[d3];
                    byte b4 = decodeTable[d4];
                    decodedData[dataIndex++] = (byte)(b1 << 2 | b2 >> 4);
                    decodedData[dataIndex++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                    decodedData[dataIndex++] = (byte)(b3 << 6 | b4);
                    return decodedData;
                }
                // In "xx==" only 8 bits are data, so b2's unused low 4 bits must be zero or the
                // text is rejected.
                if (Base64Codec.isPadding(d3) && Base64Codec.isPadding(d4)) {
                    if ((b2 & 15) != 0) {
                        return null;
                    }
                    byte[] lastDecodedData = new byte[fullBytes + 1];
                    System.arraycopy(decodedData, 0, lastDecodedData, 0, fullBytes);
                    lastDecodedData[dataIndex] = (byte)(b1 << 2 | b2 >> 4);
                    return lastDecodedData;
                }
                // In "xxx=" two bytes are data and b3's low 2 bits must be zero; any other mix of
                // padding, such as "x=x=", ends in null.
                if (!Base64Codec.isPadding(d3) && Base64Codec.isPadding(d4)) {
                    byte b3 = decodeTable[d3];
                    if ((b3 &(byte)3) == 0) {
                        byte[] lastDecodedData = new byte[fullBytes + 2];
                        System.arraycopy(decodedData, 0, lastDecodedData, 0, fullBytes);
                        lastDecodedData[dataIndex++] = (byte)(b1 << 2 | b2 >> 4);
                        lastDecodedData[dataIndex] = (byte)((b2 &(byte)15) << 4 | b3 >> 2 &(byte)15);
                        return lastDecodedData;
                    }
                }
                return null;
            }
        }
        return null;
    }

	private static boolean isPadding(char octect) {
		if (octect == '=') {
			return true;
		}
		return false;
	}

	private static boolean isBase64Char(char c) {
		// The range check comes first so the 128-slot decodeTable is never indexed past its end.
		if (c >= '\u0080' || Base64Codec.decodeTable[c] == -1) {
			return false;
		}
		return true;
	}

    static {
        // Marks every character invalid before the alphabet entries overwrite their slots.
        for (int i = 0; i < 128; ++i) {
            Base64Codec.decodeTable[i] = -1;
        }
        // Codes 65..90, 97..122 and 48..57 are 'A'..'Z', 'a'..'z' and '0'..'9', which get values
        // 0..25, 26..51 and 52..61; 43 is '+' and 47 is '/'.
        for (int i = 90; i >= 65; --i) {
            Base64Codec.decodeTable[i] = (byte)(i - 65);
        }
        for (int i = 122; i >= 97; --i) {
            Base64Codec.decodeTable[i] = (byte)(i - 97 + 26);
        }
        for (int i = 57; i >= 48; --i) {
            Base64Codec.decodeTable[i] = (byte)(i - 48 + 52);
        }
        Base64Codec.decodeTable[43] = 62;
        Base64Codec.decodeTable[47] = 63;
        // Fills the inverse mapping, so encodeTable[decodeTable[c]] == c for every alphabet
        // character c.
        for (int i = 0; i <= 25; ++i) {
            Base64Codec.encodeTable[i] = (char)(65 + i);
        }
        int i = 0;
        for (int j = 26; j <= 51; ++j, ++i) {
            Base64Codec.encodeTable[j] = (char)(97 + i);
        }
        i = 0;
        for (int j = 52; j <= 61; ++j, ++i) {
            Base64Codec.encodeTable[j] = (char)(48 + i);
        }
        Base64Codec.encodeTable[62] = 43;
        Base64Codec.encodeTable[63] = 47;
    }
}
