/*
 * Static wrapper around one SharedPreferences file named after the app package. It also has
 * helpers that turn an ArrayList into a Base64 string and back, so lists can be stored as strings.
 * init must run first: the put and remove methods use the shared field without a check, while the
 * getters catch any exception and return the given default. Each write calls commit, which writes
 * synchronously before the method returns. Every method first defers to PatchProxy.proxy when that
 * reports support.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PrefsStore {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Set by the first init call and kept afterwards; later init calls with another context leave
	 * it unchanged.
	 */
	private static SharedPreferences sharedPreferences ;
	
	public static void init(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8988, new Class[]{Context.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		// Only the first call opens the file; MODE_PRIVATE limits access to this app.
		if(sharedPreferences == null)
			sharedPreferences = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
	}
	
	public static void removeKey(String key) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 8989, new Class[]{String.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		// A null key is ignored instead of being passed to the editor.
		if(key==null) return;
		
		Editor edit = sharedPreferences.edit();
		edit.remove(key);
		edit.commit();
	}
	
	public static synchronized void putString(String key,String value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 8990, new Class[]{String.class, String.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		// A null key or value is skipped without notice, so putString cannot store null; removeKey
		// is the way to clear an entry.
		if(key==null||value==null) return;

		Editor edit = sharedPreferences.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static void putBoolean(String key, boolean value) {
		// The boolean goes to PatchProxy as a Byte of 1 or 0, while the declared parameter type
		// stays boolean.class.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8991, new Class[]{String.class, boolean.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		Editor edit = sharedPreferences.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public static void putInt(String key,int value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 8992, new Class[]{String.class, int.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		Editor edit = sharedPreferences.edit();
		edit.putInt(key, value);
		edit.commit();
	}
	
	public static void putLong(String key,long value) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 8993, new Class[]{String.class, long.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		Editor edit = sharedPreferences.edit();
		edit.putLong(key, value);
		edit.commit();
	}
	
	public static boolean getBoolean(String key,boolean defValue){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte(defValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8995, new Class[]{String.class, boolean.class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// Any exception yields defValue, such as a ClassCastException when the key holds another
		// type, or a store that was never initialised.
		try {
			return sharedPreferences.getBoolean(key,defValue);
		} catch (Exception e) {
			return defValue;			
		}
	}

	public static int getInt(String key,int defValue){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Integer(defValue)}, null, changeQuickRedirect, true, 8996, new Class[]{String.class, int.class}, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		try {
			return sharedPreferences.getInt(key,defValue);
		} catch (Exception e) {
			return defValue;			
		}
	}
	
	public static String getString(String key,String defValue){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defValue}, null, changeQuickRedirect, true, 8997, new Class[]{String.class, String.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		try {
			return sharedPreferences.getString(key,defValue);
		} catch (Exception e) {
			return defValue;			
		}
	}
	
	public static long getLong(String key,long defValue){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Long(defValue)}, null, changeQuickRedirect, true, 8998, new Class[]{String.class, long.class}, long.class);
		if (proxyResult.isSupported) {
			return (Long) proxyResult.result;
		}

		try {
			return sharedPreferences.getLong(key,defValue);
		} catch (Exception e) {
			return defValue;			
		}
	}
	
	/**
	 * 序列化格式的arraylist
	 */
	public static String serializeList(ArrayList ls){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ls}, null, changeQuickRedirect, true, 9000, new Class[]{ArrayList.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		// Starts empty so that any failure below returns "" instead of a partial string.
		String str ="";
		try { 
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream ou = new ObjectOutputStream(out);
			ou.writeObject(ls);
			// Java serialization requires every element to be Serializable. NO_WRAP keeps the
			// Base64 text free of line breaks, so it fits in one preference string.
			str = new String(Base64.encode(out.toByteArray(),Base64.NO_WRAP),Charset.forName("UTF-8"));

			ou.close();
		}
		catch (Exception e) {
			str = "";
		}
		return str;
	}
	
	
	
	/**
	 * Reverses serializeList by Base64 decoding with flag 0 (DEFAULT) and then Java
	 * deserialization. Any failure, including a null input or a stored object that is not an
	 * ArrayList, returns a new empty list.
	 */
	public static List deserializeList(String str){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 9001, new Class[]{String.class}, List.class);
		if (proxyResult.isSupported) {
			return (List) proxyResult.result;
		}

		ArrayList base = null;
		ByteArrayInputStream in=null ;
		ObjectInputStream oi=null ;
		try {
			byte[] ds = Base64.decode(str.getBytes(Charset.forName("UTF-8")) ,0);
			in = new ByteArrayInputStream(ds);
			oi = new ObjectInputStream(in);
			 base = (ArrayList ) oi.readObject();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			base = new ArrayList();
		} 
		finally {
				// Both streams are closed on every path; this catch only covers failures while
				// closing.
				try {
					if (null != in) {
						in.close();
					}
					if (null != oi) {
						oi.close();
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		return base;
	}
}
