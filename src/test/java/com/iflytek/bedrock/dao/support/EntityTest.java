/*
 * Checks Entity.isNew and Entity.updateTime on a small domain subclass, and two Conversion
 * helpers. The test reads Model's private fields directly to see what updateTime wrote.
 */
package com.iflytek.bedrock.dao.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.bedrock.utils.convert.Conversion;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class EntityTest {

	static class Model extends com.iflytek.bedrock.domain.Entity {
		private Date updateTime;
		private String updateTimeStr;
	}

	@Test
	public void isNewFollowsTheId() {
		Model model = new Model();
		assertTrue(Entity.isNew(model));
		model.setId(1L);
		assertFalse(Entity.isNew(model));
		// An object without an id field is reported as not new.
		assertFalse(Entity.isNew(new Object()));
	}

	@Test
	public void updateTimeSetsBothFields() {
		Model model = new Model();
		Entity.updateTime(model);
		assertNotNull(model.updateTime);
		// Seventeen digits: year 4, then month, day, hour, minute and second at 2 each, then
		// milliseconds at 3, matching dateToString17 below.
		assertTrue(model.updateTimeStr.matches("\\d{17}"));
	}

	@Test
	public void conversion() {
		// A null maps to 1; a non-null value passes through unchanged.
		assertEquals(1, Conversion.nullToFirst(null));
		assertEquals(3, Conversion.nullToFirst(3));
		Calendar c = Calendar.getInstance();
		c.set(2024, Calendar.JANUARY, 2, 3, 4, 5);
		c.set(Calendar.MILLISECOND, 678);
		assertEquals("20240102030405678", Conversion.dateToString17(c.getTime()));
	}
}
