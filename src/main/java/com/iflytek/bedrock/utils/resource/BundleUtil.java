package com.iflytek.bedrock.utils.resource;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class BundleUtil {
	/**
	 * Messages looked up without an explicit locale use Locale.CHINA.
	 */
	private static Locale defaultLocale = Locale.CHINA;
	/**
	 * Built with File.separator, so the base name is "locale/app" on Unix-like systems and
	 * "locale\app" on Windows.
	 */
	public static String bundleName="locale"+ File.separator +"app";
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
