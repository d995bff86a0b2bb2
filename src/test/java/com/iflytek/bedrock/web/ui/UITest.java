/*
 * Checks BaseUIController's message and id helpers, DateTimeUISupport's hour list,
 * BaseUISupport.addEmpty, and the copy-and-insert behaviour of UIDataSource.
 */
package com.iflytek.bedrock.web.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.iflytek.bedrock.utils.resource.BundleUtil;
import com.iflytek.bedrock.web.support.json.KeyValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.ui.ExtendedModelMap;

public class UITest {

	private final BaseUIController controller = new BaseUIController() {
	};

	@Test
	public void messagesComeFromTheBundles() {
		assertEquals("saved", BundleUtil.getLocalizedMessage("saved"));
		// The arguments "2" and "5" fill the placeholders of the message in the locale/other
		// bundle.
		assertEquals("saved 2 of 5", BundleUtil.getLocalizedMessage("locale/other", "saved", new String[] { "2", "5" }));
		ExtendedModelMap model = new ExtendedModelMap();
		// With a null key the message is stored under "msg"; a named key is used as given.
		controller.addMessage(model, null, "saved");
		controller.addMessage(model, "notice", "saved");
		assertEquals("saved", model.get("msg"));
		assertEquals("saved", model.get("notice"));
	}

	@Test
	public void idsFromText() {
		// toArray splits on commas by default, and getIds parses each part to a Long.
		assertArrayEquals(new Long[] { 1L, 2L }, controller.getIds(controller.toArray("1,2")));
		assertArrayEquals(new String[] { "a", "b" }, controller.toArray("a;b", ";"));
	}

	@Test(expected = NumberFormatException.class)
	public void idsWithSpacesFail() {
		// " 2" keeps its space and fails to parse as a Long.
		controller.getIds(controller.toArray("1, 2"));
	}

	@Test
	public void hoursWithEmptyEntryFirst() {
		List<KeyValue> hours = DateTimeUISupport.get24Hours();
		assertEquals(24, hours.size());
		// The list index equals the hour: the name is padded as "HH:00", while the value is the
		// plain number.
		assertEquals("05:00", hours.get(5).getName());
		assertEquals("5", hours.get(5).getValue());
		// addEmpty inserts at the front, pushing "00:00" to index 1 and making 25 entries.
		BaseUISupport.addEmpty(hours, "all", DateTimeUISupport.ALL_HOURS);
		assertEquals("all", hours.get(0).getName());
		assertEquals("00:00", hours.get(1).getName());
	}

	@Test
	public void dataSourceCopiesAndInserts() {
		UIDataItem a = new UIDataItem(), b = new UIDataItem(), c = new UIDataItem();
		List<UIDataItem> items = new ArrayList<UIDataItem>();
		items.add(a);
		items.add(b);
		UIDataSource source = new UIDataSource(items);
		// Clearing the caller's list leaves the source still holding a and b, so the constructor
		// copied the list.
		items.clear();
		// Inserting at index 1 shifts b to index 2.
		source.add(1, c);
		assertEquals(3, source.get().size());
		assertSame(c, source.get().get(1));
		assertSame(b, source.get().get(2));
	}
}
