package com.iflytek.bedrock.utils.xml;

import com.iflytek.bedrock.Cache;
import com.iflytek.bedrock.config.ConfigXmlReader;
import com.iflytek.bedrock.web.ui.SelectItem;
import com.iflytek.bedrock.web.ui.SelectItemCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.springframework.core.io.ClassPathResource;

/**
 * Reads category lists from CategoryConfig.xml on the classpath and caches them per system,
 * refreshing when the file's timestamp changes.
 */
public class XmlReader {
	private final static String CATEGORYCONFIG = "CategoryConfig.xml";
	private static ConfigXmlReader configXmlReader = null;
	private static Cache<SelectItem> cache = new SelectItemCache();
	/**
	 * Holds the last seen file timestamp, which isModified compares against.
	 */
	private static Long modifiedTime = 0L;
	
	static{
		// getFile only works when the resource is an actual file on disk, not inside a jar. If
		// it is not a file, it is read once through its URL and never refreshed.
		ClassPathResource cpr = new ClassPathResource(CATEGORYCONFIG);
		try {
			try {
				File f = cpr.getFile();
				configXmlReader = new ConfigXmlReader(f);
				modifiedTime = f.lastModified();
			} catch (FileNotFoundException e) {
				configXmlReader = new ConfigXmlReader(cpr.getURL());
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public static List<SelectItem> getCategoryOfSystem(String system){
		// isModified is evaluated first and updates modifiedTime as a side effect; a change detected
		// there empties the cache, so every system is read again from the new file.
		if(!isModified() && cache.isInCache(system)){
			return (List<SelectItem>)cache.get(system);
		}
		// The system value is quoted by toXPathLiteral so that quote characters in it stay part of
		// the literal.
		String xpath = "//categorys/categorys[@system=" + toXPathLiteral(system) + "]";
		
		List<Node> objects = configXmlReader.getForList(xpath, "category");
		List<SelectItem> items = new ArrayList<SelectItem>();
		for(Iterator<Node> iter=objects.iterator(); iter.hasNext();){
			Node node = iter.next();
			
			SelectItem item = new SelectItem();
			// The "" + prefix turns a null result into the string "null" rather than null.
			String key = "" + configXmlReader.getForObjectByNode(node, "key");
			String value = "" + configXmlReader.getForObjectByNode(node, "value");
			
			item.setKey(key);
			item.setValue(value);
			
			items.add(item);
		}
		
		// Any old entry is removed before the fresh list is stored.
		if(cache.isInCache(system)){
			cache.remove(system);
		}
		cache.put(system, items);
		
		return items;
	}
	
	// quotes a value as an XPath string literal so quotes in it cannot alter the expression
	private static String toXPathLiteral(String value){
		// A null value becomes the literal 'null'.
		if(value == null || value.indexOf('\'') < 0){
			return "'" + value + "'";
		}
		if(value.indexOf('"') < 0){
			return "\"" + value + "\"";
		}
		// The value contains both kinds of quote, so it is split at each '. For example, a'b"c
		// becomes concat('a',"'",'b"c').
		return "concat('" + value.replace("'", "',\"'\",'") + "')";
	}
	
	private static boolean isModified(){
		ClassPathResource cpr = new ClassPathResource(CATEGORYCONFIG);
		File f = null;
		try {
			f = cpr.getFile();
		} catch (IOException e) {
			// not a file on disk, e.g. inside a jar: it cannot change while it is loaded
			return false;
		}
		// modifiedTime is a Long compared with != against a long, so it is unboxed and compared
		// numerically. A changed file is parsed again, so the lists read next come from it.
		if(modifiedTime != f.lastModified()){
			modifiedTime = f.lastModified();
			try {
				configXmlReader = new ConfigXmlReader(f);
				cache = new SelectItemCache();
			} catch (DocumentException e) {
				e.printStackTrace();
			}
			return true;
		}else{
			return false;
		}
	}
}
