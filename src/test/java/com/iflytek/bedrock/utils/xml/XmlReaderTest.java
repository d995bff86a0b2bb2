/*
 * Checks ConfigXmlReader's XPath queries and XmlReader's category lookup against
 * CategoryConfig.xml on the test classpath. The lookup is covered for order, caching by identity,
 * reloading after the file changes, and reading from inside a jar. changedFileIsReadAgain rewrites
 * the real classpath file and restores it in finally, since the other tests read the same file.
 */
package com.iflytek.bedrock.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.iflytek.bedrock.config.ConfigXmlReader;
import com.iflytek.bedrock.web.ui.SelectItem;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.commons.logging.LogFactory;
import org.dom4j.Node;
import org.jaxen.BaseXPath;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

public class XmlReaderTest {

	private File file() throws Exception {
		// ClassPathResource.getFile only works while the resource sits on the file system, which
		// the rewriting and jar tests need.
		return new ClassPathResource("CategoryConfig.xml").getFile();
	}

	@Test
	public void configXmlReaderReadsByXPath() throws Exception {
		ConfigXmlReader reader = new ConfigXmlReader(file());
		// Takes the system attribute of the first matching group, which is "sex".
		assertEquals("sex", reader.getForObject("//categorys/categorys", "@system"));
		List entries = reader.getForList("//categorys/categorys", "category");
		assertEquals(2, entries.size());
		assertEquals("female", reader.getForObjectByNode(entries.get(1), "value"));
		// The "sex" group has two categories and the other group has one, so "//category" finds
		// all three.
		assertEquals(3, reader.getForList("//category").size());
		Object group = reader.getForList("//categorys/categorys").get(1);
		assertEquals("it's", reader.getForObjectByAttribute(group, "@system"));
		// Without the "@" prefix the name is not treated as an attribute, and the result is null.
		assertNull(reader.getForObjectByAttribute(group, "system"));
		assertEquals(1, reader.getForList(group, "category").size());
		assertNull(reader.getForObject("//missing", "@system"));
		// A missing node gives null, not an empty list.
		assertNull(reader.getForList("//missing", "category"));
	}

	@Test
	public void categoriesAreReadInOrderAndCached() {
		List<SelectItem> items = XmlReader.getCategoryOfSystem("sex");
		assertEquals(2, items.size());
		assertEquals("1", items.get(0).getKey());
		assertEquals("male", items.get(0).getValue());
		assertEquals("female", items.get(1).getValue());
		// The same list instance comes back on the second call, so results are cached per system.
		assertSame(items, XmlReader.getCategoryOfSystem("sex"));
		assertEquals("quoted", XmlReader.getCategoryOfSystem("it's").get(0).getValue());
	}

	@Test
	public void changedFileIsReadAgain() throws Exception {
		File f = file();
		byte[] original = Files.readAllBytes(f.toPath());
		XmlReader.getCategoryOfSystem("sex");
		// Both systems are loaded first, so the assertions below go through the reload path rather
		// than a first read.
		XmlReader.getCategoryOfSystem("it's");
		try {
			String changed = new String(original, "UTF-8").replace("female", "woman").replace("quoted", "changed");
			Files.write(f.toPath(), changed.getBytes("UTF-8"));
			// The modification time is pushed 5 seconds ahead so it surely differs from the time
			// seen at the earlier read.
			f.setLastModified(f.lastModified() + 5000);
			assertEquals("woman", XmlReader.getCategoryOfSystem("sex").get(1).getValue());
			assertEquals("changed", XmlReader.getCategoryOfSystem("it's").get(0).getValue());
		} finally {
			Files.write(f.toPath(), original);
		}
		// After the restore, the original text is read back again.
		assertEquals("female", XmlReader.getCategoryOfSystem("sex").get(1).getValue());
	}

	@Test
	public void configInsideAJarIsRead() throws Exception {
		File jar = File.createTempFile("config", ".jar");
		jar.deleteOnExit();
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("CategoryConfig.xml"));
		out.write(Files.readAllBytes(file().toPath()));
		out.close();
		List<URL> urls = new ArrayList<URL>();
		urls.add(jar.toURI().toURL());
		// The isolated loader sees the jar plus the code locations of XmlReader, dom4j, jaxen,
		// Spring core and commons-logging. A null parent keeps classes from leaking in from the
		// test's own loader.
		for (Class<?> c : new Class<?>[] { XmlReader.class, Node.class, BaseXPath.class, ClassPathResource.class, LogFactory.class }) {
			urls.add(c.getProtectionDomain().getCodeSource().getLocation());
		}
		URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), null);
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		// The context loader is switched to the isolated loader for the call and restored in
		// finally.
		Thread.currentThread().setContextClassLoader(loader);
		try {
			// Reflection is needed because the isolated XmlReader and its SelectItem are different
			// classes from those the test was compiled against, so a direct cast would fail.
			List<?> items = (List<?>) loader.loadClass(XmlReader.class.getName()).getMethod("getCategoryOfSystem", String.class).invoke(null, "sex");
			assertEquals("female", items.get(1).getClass().getMethod("getValue").invoke(items.get(1)));
		} finally {
			Thread.currentThread().setContextClassLoader(context);
			loader.close();
		}
	}
}
