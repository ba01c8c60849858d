/*
 * Base64-encodes byte arrays into padded character arrays using the standard alphabet built in the
 * static block. Each group of up to three input bytes becomes four characters, with '=' filling
 * positions past the real encoded length.
 */
package com.mivarix.common.util.encode;

public class BytesHandler {
	private static char[]		chars	= new char[64];
	private static byte[]		bytes;
	
	static {
		int index = 0;
				
		for(int chr = 'A'; chr <= 'Z'; chr++) {
			chars[index] = (char) chr;
			index++;
		}
				
		for(int chr = 'a'; chr <= 'z'; chr++) {
			chars[index] = (char) chr;
			index++;
		}
		for(int chr = '0'; chr <= '9'; chr++) {
			chars[index] = (char) chr;
			index++;
		}
				
		chars[index++] = '+';

		chars[index++] = '/';

		bytes = new byte[128];
				
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) -1;
		}
				
		// Reverse table: each alphabet character's code indexes its 6-bit value, and all other
		// ASCII codes stay -1.
		for (int i = 0; i < chars.length; i++) {
			bytes[chars[i]] = (byte) i;

		}
	}
		
	public BytesHandler() {
		super();
	}
	
	public static char[] getChars(byte[] sourceBytes) {
			return getChars(sourceBytes, 0, sourceBytes.length);
	}
		
	public static char[] getChars(byte[] sourceBytes, int offset, int length) {
		// 求字节数组长度经过编码后的字符串的长度
		int encodedLength = (length * 4 + 2) / 3;
				
		// 求字节数组长度经过编码后的字符数组的长度
		char[] target = new char[((length + 2) / 3) * 4];
		// Example: 4 input bytes give encodedLength 6 and an 8-char target, so the second group
		// writes two characters, then '=' at offsets 6 and 7.
		int end = offset + length;
		int index = offset;
		int targetOffset = 0;
				
		while (index < end) {
			// 要获取一个组的三个byte，或者只有一个byte或者两个byte，此时后两者要添0补齐
			int a = sourceBytes[index++] & 0xff;
					
			int b = index < end ? sourceBytes[index++] & 0xff : 0;
					
			int c = index < end ? sourceBytes[index++] & 0xff : 0;
			// 将三个byte分成四个6位的值

			int d = a >>> 2;
			int e = ((a & 3) << 4) | (b >>> 4); 	//取a的后2位拼接b的前4位
			int f = b & 15; 	//取b的后4位
			f = (f << 2) | c >>> 6; 	//取b的后4位拼接c的前2位
			 	
			int g = c & 63; 	//取c的后6位
					
			// 给这四个byte的高位添2个0,包成字符
			target[targetOffset++] = chars[d];

			target[targetOffset++] = chars[e];

			// The test uses the running output offset, so padding appears only in the final group:
			// one leftover byte pads two places, two leftover bytes pad one.
			target[targetOffset] = 
					encodedLength > targetOffset ? chars[f] : '=';
			targetOffset++;

			target[targetOffset] = 
					encodedLength >targetOffset ?chars[g] : '=';
			targetOffset++;

		}
		return target;
		
	}
}
