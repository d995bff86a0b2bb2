package com.iflytek.bedrock.utils.resource;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class BundleUtil {
	/**
	 * Messages looked up without an explicit locale use Locale.CHINA.
	 */
	private static Locale defaultLocale = Locale.CHINA;
	/**
	 * A classpath base name, so it uses "/" on every system.
	 */
	public static String bundleName="locale/app";
	public static String getLocalizedMessage(String bundle, Locale locale, String key){
	  // ResourceBundle.getBundle throws MissingResourceException if the bundle is absent, and
	  // getString throws the same exception if the key is absent.
	  ResourceBundle rb = ResourceBundle.getBundle(bundle, locale);
	  return rb.getString(key);
	}
	public static String getLocalizedMessage( String key){
		  ResourceBundle rb = ResourceBundle.getBundle(bundleName, defaultLocale);
		  return rb.getString(key);
	}
	/**
	 * Looks up the key in the given bundle with the default locale, then fills {0}, {1}, … from
	 * params using MessageFormat.
	 */
	public static String getLocalizedMessage(String bundle,String key,String[] params){
		String rawString = getLocalizedMessage(bundle, defaultLocale, key); 
        MessageFormat format = new MessageFormat(rawString); 
        return format.format( params );  
	}
}
