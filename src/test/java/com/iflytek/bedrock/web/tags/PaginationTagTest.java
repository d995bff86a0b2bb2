/*
 * Renders a PaginationTag into a shared mock response and looks for the pager text, the image URLs
 * under the context path, and the JavaScript page calls. It also checks how resolveUrl treats
 * absolute URLs and context paths.
 */
package com.iflytek.bedrock.web.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.bedrock.dao.support.Page;

import javax.servlet.jsp.JspTagException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class PaginationTagTest {

	private MockHttpServletResponse response = new MockHttpServletResponse();

	private MockPageContext pageContext() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setContextPath("/app");
		// UTF-8 lets getContentAsString return the tag's non-ASCII label text intact.
		response.setCharacterEncoding("UTF-8");
		return new MockPageContext(new MockServletContext(), request, response);
	}

	@Test
	public void writesThePagerBar() throws Exception {
		// Page 2 at 10 per page with 45 records gives (45+9)/10 = 5 pages, so the bar shows
		// "[2/5]", with page 1 as previous and 3 as next.
		Page page = new Page(2, 10, 45);
		page.setUrl("list.do?");
		PaginationTag tag = new PaginationTag();
		tag.setPageContext(pageContext());
		tag.setPage(page);
		tag.doEndTag();
		String out = response.getContentAsString();
		assertTrue(out.contains("[2/5]&nbsp;10条/页 共 45 条记录"));
		assertTrue(out.contains("src=\"/app/images/topbt.gif\""));
		assertTrue(out.contains("src=\"/app/images/go.gif\""));
		assertTrue(out.contains("goFirstPage('1')"));
		assertTrue(out.contains("checkPage(1, 5)"));
		assertTrue(out.contains("checkPage(3, 5)"));
		assertTrue(out.contains("goLastPage(5, 3)"));
		// The URL "list.do?" is followed directly by "pageNo=".
		assertTrue(out.contains("window.location.href='list.do?pageNo='+pageNo"));
	}

	@Test
	public void resolvesUrls() throws Exception {
		// An absolute URL comes back unchanged even with a null context.
		assertEquals("http://host/a.gif", PaginationTag.resolveUrl("http://host/a.gif", null, pageContext()));
		// A path starting with "/" is prefixed with the given context.
		assertEquals("/ctx/a.gif", PaginationTag.resolveUrl("/a.gif", "/ctx", pageContext()));
	}

	@Test(expected = JspTagException.class)
	public void refusesAContextWithoutLeadingSlash() throws Exception {
		// A context that does not start with "/" is rejected.
		PaginationTag.resolveUrl("/a.gif", "ctx", pageContext());
	}
}
