package com.mivarix.data.soucre.remote.encode;

/**
 * Bytes操作
 * 用于字节流操作
 */
public class BytesHandler {
	//将源字节数据转换成对应的字符数组
	private static char[] chars = new char[64];//存储Base64编码字符的数组

	static {
		int i = 0;
		for (char c = 'A'; c <= 'Z'; c++) {
			chars[i++] = c;
		}
		for (char c = 'a'; c <= 'z'; c++) {
			chars[i++] = c;
		}
		for (char c = '0'; c <= '9'; c++) {
			chars[i++] = c;
		}
		chars[i++] = '+';  // + for Base 64
		chars[i++] = '/';  // / for Base 64
	}
	//存放字符数组，用于帮助转换字符串数组时，得到对应的ASCII码
	private static byte[] bytes = new byte[128];
	
	static {
		for (int i = 0; i < 128; i++) {
			bytes[i] = -1;
		}
		for (int i = 0; i < 64; i++) {
			bytes[chars[i]] = (byte) i;
		}
	}
	
	/**
	 * 字节数组对应的字符数组
	 * @param   aByte the array to convert
	 * @return  字符数组
	 */
	public static char[] getChars (byte[] aByte) {
		return getChars(aByte, 0, aByte.length);
	}
	
	/**
	 * 字节数组对应的字符数组
	 * @param   aByte    the array to convert
	 * @param   offset   offset in aByte array
	 * @param   length   number of bytes that will be read
	 * @return  字符数组
	 */
	public static char[] getChars (byte[] aByte, int offset, int length) {
		int encodedLength = (length * 4 + 2) / 3;
		char[] outChars = new char[((length + 2) / 3) * 4];
		int sixBtyesIndex = offset;
		int outCharsIndex = 0;
		int endIndex = offset + length;
		
		while (sixBtyesIndex < endIndex) {
			int oneByte = (aByte[sixBtyesIndex++]) & 0xFF;
			int twoByte = 0;
			int thriBtye = 0;
			if (sixBtyesIndex < endIndex) {
				twoByte = (aByte[sixBtyesIndex++]) & 0xFF;
			}
			if (sixBtyesIndex < endIndex) {
				thriBtye = (aByte[sixBtyesIndex++]) & 0xFF;
			}
			int c1 = oneByte >>> 2;
			int c2 = ((oneByte & 0x3) << 4) | (twoByte >>> 4);
			int c3 = ((twoByte & 0xf) << 2) | (thriBtye >>> 6);
			int c4 = thriBtye & 0x3f;
			outChars[outCharsIndex++] = chars[c1];
			outChars[outCharsIndex++] = chars[c2];
			// 超出有效长度的位置补'='
			outChars[outCharsIndex] = outCharsIndex < encodedLength ?
							chars[c3] : '=';
			outCharsIndex++;
			outChars[outCharsIndex] = outCharsIndex < encodedLength ?
							chars[c4] : '=';
			outCharsIndex++;
		}
		return outChars;
	}
}
