package com.iflytek.bedrock.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.iflytek.bedrock.config.ConfigXmlReader;
import com.iflytek.bedrock.web.ui.SelectItem;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

public class XmlReaderTest {

	private File file() throws Exception {
		return new ClassPathResource("CategoryConfig.xml").getFile();
	}

	@Test
	public void configXmlReaderReadsByXPath() throws Exception {
		ConfigXmlReader reader = new ConfigXmlReader(file());
		assertEquals("sex", reader.getForObject("//categorys/categorys", "@system"));
		List entries = reader.getForList("//categorys/categorys", "category");
		assertEquals(2, entries.size());
		assertEquals("female", reader.getForObjectByNode(entries.get(1), "value"));
		assertEquals(3, reader.getForList("//category").size());
		Object group = reader.getForList("//categorys/categorys").get(1);
		assertEquals("it's", reader.getForObjectByAttribute(group, "@system"));
		assertNull(reader.getForObjectByAttribute(group, "system"));
		assertEquals(1, reader.getForList(group, "category").size());
		assertNull(reader.getForObject("//missing", "@system"));
		assertNull(reader.getForList("//missing", "category"));
	}

	@Test
	public void categoriesAreReadInOrderAndCached() {
		List<SelectItem> items = XmlReader.getCategoryOfSystem("sex");
		assertEquals(2, items.size());
		assertEquals("1", items.get(0).getKey());
		assertEquals("male", items.get(0).getValue());
		assertEquals("female", items.get(1).getValue());
		assertSame(items, XmlReader.getCategoryOfSystem("sex"));
		assertEquals("quoted", XmlReader.getCategoryOfSystem("it's").get(0).getValue());
	}

	@Test
	public void changedFileIsReadAgain() throws Exception {
		File f = file();
		byte[] original = Files.readAllBytes(f.toPath());
		XmlReader.getCategoryOfSystem("sex");
		try {
			Files.write(f.toPath(), new String(original, "UTF-8").replace("female", "woman").getBytes("UTF-8"));
			f.setLastModified(f.lastModified() + 5000);
			assertEquals("woman", XmlReader.getCategoryOfSystem("sex").get(1).getValue());
		} finally {
			Files.write(f.toPath(), original);
		}
		assertEquals("female", XmlReader.getCategoryOfSystem("sex").get(1).getValue());
	}
}
