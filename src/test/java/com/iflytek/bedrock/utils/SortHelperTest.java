/*
 * Sorts three items with the SortHelper comparator by a field named at run time, in both
 * directions. Each result is read back as the concatenated size values.
 */
package com.iflytek.bedrock.utils;

import static org.junit.Assert.assertEquals;

import com.iflytek.bedrock.utils.SortHelper.SortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SortHelperTest {

	static class Item {
		private Long size;
		private Integer rank;

		Item(long size, int rank) {
			this.size = size;
			this.rank = rank;
		}
	}

	private String sorted(String property, SortType type) {
		// The items, as (size, rank), are (2,30), (3,10) and (1,20). By rank ascending the order
		// is 10, 20, 30, giving sizes "312"; descending gives "213".
		List<Item> items = new ArrayList<Item>(Arrays.asList(new Item(2, 30), new Item(3, 10), new Item(1, 20)));
		Collections.sort(items, new SortHelper<Item>(property, type));
		StringBuilder sb = new StringBuilder();
		for (Item item : items) {
			sb.append(item.size);
		}
		return sb.toString();
	}

	@Test
	public void sortsByLongAndIntegerProperties() {
		assertEquals("123", sorted("size", SortType.ASC));
		assertEquals("321", sorted("size", SortType.DESC));
		assertEquals("312", sorted("rank", SortType.ASC));
		assertEquals("213", sorted("rank", SortType.DESC));
	}

	/**
	 * Naming a field that Item lacks makes the sort throw a RuntimeException.
	 */
	@Test(expected = RuntimeException.class)
	public void missingPropertyIsAnError() {
		sorted("weight", SortType.ASC);
	}
}
