/*
 * Computes a file's MD5 by streaming it through a MessageDigest in 1024-byte chunks. toHexString
 * then renders the 16-byte digest as 32 uppercase hex characters.
 */
package com.zalnelix.phone.android.pull.common;

import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件MD5校验工具类
 *
 */
public class Md5Util {
	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', 
		'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'}; 
	/**
	 * Each byte becomes two characters, high nibble first. The masks keep negative bytes in range,
	 * so byte -1 (0xFF) gives "FF" and byte 10 gives "0A".
	 */
	public static String toHexString(byte[] b) { 
		StringBuilder sb = new StringBuilder(b.length * 2); 
		for (int i = 0; i < b.length; i++) { 
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]); 
			sb.append(HEX_DIGITS[b[i] & 0x0f]); 
		} 
		return sb.toString(); 
	} 
	public static String getFileMd5(String filename) {
		// The result stays empty if the file cannot be opened or read, so callers get "" instead
		// of an exception.
		String md5 = ""; 
		byte[] readBuffer = new byte[1024];
		InputStream is = null;
		try {
            is = new FileInputStream(filename);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5"); 
            int readin = 0; 
            while ( (readin = is.read(readBuffer)) > 0) 
            { 
            	messageDigest.update(readBuffer, 0, readin); 
            } 

            is.close(); 
            md5 = toHexString(messageDigest.digest()); 
        } catch (Exception e)
        { 
        	Log.e(SplashScreenImageUtil.LOGTAG, e.getMessage());
        } finally {
        	// This close runs when an exception skipped the one in the try. Closing a
        	// FileInputStream twice has no effect, and errors from this close are ignored.
        	if (is != null) {
        		try {
        			is.close();
        		} catch (Exception e) {
        		}
        	}
        }
		
		return md5;
	} 
}
