/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex, two
 * characters per byte. An unpatched successful result therefore has 32 characters. md5 hashes the
 * bytes, toHex walks the 16 digest bytes, and byteToHex maps each byte to two digits through
 * HEX_DIGITS. Each method defers to PatchProxy.proxy first when that reports support.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Utils2 {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Index 0 to 15 maps to its lowercase hex digit.
	 */
	private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};  
	  
    /** 
     * 转换字节数组为十六进制字符串 
     *  
     * @param b 字节数组
     * @return 十六进制字符串 
     */  
    private static String toHex(byte[] b) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 8984, new Class[]{byte[].class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {  
            sb.append(byteToHex(b[i]));  
        }  
        return sb.toString();  
    }  
      
    /** 
     * 将字节转换为十六进制字符串 
     */  
    private static String byteToHex(byte b) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 8985, new Class[]{byte.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		// Java bytes are signed, so negative values are first shifted into 0..255. For example, -1
		// becomes 255, giving d1 = 15 and d2 = 15, so "ff"; 10 gives 0 and 10, so "0a".
		int n = b;  
        if (n < 0)  
            n = 256 + n;  
        int d1 = n / 16;  
        int d2 = n % 16;  
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];  
    }  
      
    /** 
     * java实现的MD5加密算法
     *  
     * @param s 要加密的字符串 
     * @return 十六进制的摘要，出错时为 null
     */  
	public static String md5(String s) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 8986, new Class[]{String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		// Stays null if anything below throws, for example when s is null, so callers receive null
		// on failure.
		String encodeStr = null;
        try {  
            encodeStr = new String(s);
            // 获得 MD5 摘要算法的 MessageDigest 对象  
            encodeStr = toHex(MessageDigest.getInstance("MD5").digest(encodeStr.getBytes(Charset.forName("UTF-8"))));  
        } catch (Exception e) {  
           
        }  
        return encodeStr;  
    }
}
