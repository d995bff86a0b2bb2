/*
 * JSP tag that renders a pager bar for a Page: current and total pages, page size, record count,
 * first/previous/next/last image links and a go-to-page box. doEndTag resolves the five image
 * paths against the context path, then writes the script from addJs, then the bar. The links call
 * those script functions, and each ends in pageView. pageView either submits the first form with a
 * hidden pageNo field or, when that form's action is empty, loads the page URL with pageNo
 * appended. The page attribute must be set before the tag ends.
 */
package com.iflytek.bedrock.web.tags;

import com.iflytek.bedrock.dao.support.Page;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.tag.common.core.ImportSupport;

public class PaginationTag extends BodyTagSupport {
	private static final long serialVersionUID = -88647378440383715L;

	/**
	 * These are context-relative paths; resolveUrl adds the context path to them at render time.
	 */
	private static final String _topImg = "/images/topbt.gif";

	private static final String _leftImg = "/images/leftbt.gif";

	private static final String _rightImg = "/images/rightbt.gif";

	private static final String _footImg = "/images/footbt.gif";

	static final String _goImg = "/images/go.gif";

	/**
	 * These five URL fields are reassigned from the constants on every doEndTag, so values set
	 * through the setters are overwritten before use.
	 */
	private String topImgUrl;

	private String leftImgUrl;

	private String rightImgUrl;

	private String footerImgUrl;

	private String goImgUrl;

	private Page page;

	/**
	 * The tag body is written out unchanged; all pager output happens in doEndTag.
	 */
	public final int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		try {
			topImgUrl=PaginationTag.resolveUrl(_topImg, null, pageContext);
			leftImgUrl=PaginationTag.resolveUrl(_leftImg, null, pageContext);
			rightImgUrl=PaginationTag.resolveUrl(_rightImg, null, pageContext);
			footerImgUrl=PaginationTag.resolveUrl(_footImg, null, pageContext);
			goImgUrl=PaginationTag.resolveUrl(_goImg, null, pageContext);
			
			// The script is written before the markup because the onclick handlers below call its
			// functions.
			pageContext.getOut().println(addJs());
			StringBuffer sb = new StringBuffer();
			sb.append("<div class=\"biaoshi\">");
			sb.append("<span>");
			sb.append("[" + page.getCurrentPageNo() + "/"
					+ page.getTotalPageCount() + "]&nbsp;");
			sb.append("" + page.getPageSize() + "条/页 共 "
					+ page.getTotalCount() + " 条记录");
			// goFirstPage receives currentPage-1, so on page 1 it gets 0 and alerts instead of
			// reloading.
			sb.append("<a href=\"#\" onclick=\"goFirstPage('"
					+ (page.getCurrentPageNo()-1) + "')\">");
			sb.append("<img src=\"" + topImgUrl + "\""+ "border=0" + "/>");
			sb.append("</a>");
			sb.append("&nbsp;");
			// Previous link: on page 1 this passes 0, and checkPage alerts.
			sb.append("<a href=\"#\" onclick=\"checkPage("+(page.getCurrentPageNo()-1)+", "+page.getTotalPageCount()+")\">");
			sb.append("<img src=\"" + leftImgUrl + "\""+ "border=0" + "/>");
			sb.append("</a>");
			sb.append("&nbsp;");
			// Next link: on page 5 of 5 this passes 6, which is greater than 5, so checkPage
			// alerts.
			sb.append("<a href=\"#\" onclick=\"checkPage("+(page.getCurrentPageNo()+1)+", "+page.getTotalPageCount()+")\">");
			sb.append("<img src=\"" + rightImgUrl + "\""+ "border=0" + "/>");
			sb.append("</a>");
			sb.append("&nbsp;");
			// goLastPage gets the total page count and currentPage+1; on page 5 of 5 it gets (5,
			// 6) and alerts.
			sb.append("<a href=\"#\" onclick=\"goLastPage("+page.getTotalPageCount()+", "+(page.getCurrentPageNo()+1)+")\">");
			sb.append("<img src=\"" + footerImgUrl + "\""+ "border=0" + "/>");
			sb.append("</a>");
			sb.append("&nbsp;");
			sb.append(" 转到第 ");
			// The box starts at the current page; goPage reads it back by the id gotoPage.
			sb.append("<input id=\"gotoPage\" name=\"gotoPage\" type=\"text\" size=\"2\" value=\""+page.getCurrentPageNo()+"\"/>页");
			sb.append("<a href=\"#\" onclick=\"goPage(" + page.getTotalPageCount() + ")\">");
			sb.append("<img src=\"" + goImgUrl + "\"" + " border=0/>");
			sb.append("</a>");
			sb.append("</span>");
			sb.append("</div>");

			pageContext.getOut().println(sb.toString());
		} catch (IOException e) {
			throw new JspException("Tag response could not be written to the user!", e);
		}
		return EVAL_PAGE;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public Page getPage() {
		return page;
	}

	public String getTopImgUrl() {
		return topImgUrl;
	}

	public void setTopImgUrl(String topImgUrl) {
		this.topImgUrl = topImgUrl;
	}

	public String getLeftImgUrl() {
		return leftImgUrl;
	}

	public void setLeftImgUrl(String leftImgUrl) {
		this.leftImgUrl = leftImgUrl;
	}

	public String getRightImgUrl() {
		return rightImgUrl;
	}

	public void setRightImgUrl(String rightImgUrl) {
		this.rightImgUrl = rightImgUrl;
	}

	public String getFooterImgUrl() {
		return footerImgUrl;
	}

	public void setFooterImgUrl(String footerImgUrl) {
		this.footerImgUrl = footerImgUrl;
	}

	public String getGoImgUrl() {
		return goImgUrl;
	}

	public void setGoImgUrl(String goImgUrl) {
		this.goImgUrl = goImgUrl;
	}

	/**
	 * Absolute URLs are returned as they are. With no context, a path starting with / gets the
	 * request context path, so /images/go.gif in app /shop becomes /shop/images/go.gif; other
	 * paths are returned unchanged. With a context, both context and url must start with /, or
	 * JspTagException is thrown; a context of / adds nothing.
	 */
	public static String resolveUrl(String url, String context,
			PageContext pageContext) throws JspException {

		if (ImportSupport.isAbsoluteUrl(url)) return url;

		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		if (context == null) {
			if (url.startsWith("/")) {
				return request.getContextPath() + url;
			} else {
				return url;
			}
		} else {
			if (!context.startsWith("/") || !url.startsWith("/")) {
				throw new JspTagException("import bad exception");
			}
			if (context.equals("/")) {
				return url;
			} else {
				return context + url;
			}
		}
	}

	private String addJs() {
		StringBuffer sb = new StringBuffer();
		sb.append("<script type=\"text/javascript\">");
		sb.append("function  goPage(sumPage){");
		sb.append("var pageNo=document.getElementById('gotoPage').value;");
		// The Java literal emits the JavaScript source new RegExp("^\\d+$"), and that JavaScript
		// string gives the pattern ^\d+$, so only all-digit input passes.
		sb.append("var regExp_Int = new RegExp(\"^\\\\d+$\");");
		sb.append("if(!regExp_Int.test(pageNo))");
		sb.append("{");
		sb.append("alert('请输入正确的页数！');");
		sb.append("return ;");
		sb.append("}");
		// pageNo is still a string here; comparing it with the numeric sumPage converts it to a
		// number.
		sb.append("if (pageNo>sumPage || pageNo<=0){");
		sb.append("alert('请输入正确的页数！');");
		sb.append("return ;");
		sb.append("}");
		sb.append("pageView(pageNo);");
		sb.append("}");
		sb.append("function  checkPage(pageNo,pageSum){");
		sb.append("if (pageNo==0){");
		sb.append("alert('已经到了首页了！');");
		sb.append("return;");
		sb.append("}");
		sb.append("if (pageNo>pageSum){");
		sb.append("alert('已经到了末页了！');");
		sb.append("return ;");
		sb.append("}");
		sb.append("pageView(pageNo);");
		sb.append("}");
		sb.append("function goFirstPage(pageNo){");
		sb.append("if (pageNo==0){");
		sb.append("alert('已经到了首页了！');");
		sb.append("return;");
		sb.append("}");
		sb.append("pageView(1);");
		sb.append("}");
		sb.append("function goLastPage(allcount,pageNo){");
		sb.append("if (pageNo>allcount){");
		sb.append("alert('已经到了末页了！');");
		sb.append("return ;");
		sb.append("}");
		// A total of 0 pages is raised to 1 so the jump goes to a real page.
		sb.append("if(allcount==0)");
		sb.append("allcount=1;");
		sb.append("pageView(allcount);");
		sb.append("}");
		sb.append("function pageView(pageNo){");
		sb.append(" if(document.forms[0] == \"\" || document.forms[0].action ==\"\")");
		sb.append("{");
		// page.getUrl() is used directly as a prefix, so it must already end in ? or &; for
		// example, list.do? gives list.do?pageNo=3.
		sb.append("window.location.href='" + page.getUrl()
				+ "pageNo='+pageNo");
		sb.append("}");
		sb.append("else");
		sb.append("{");
		sb.append("document.getElementById('pageNo').value = pageNo;");
		sb.append("document.forms[0].submit();");
		sb.append("}");
		sb.append("}");
		sb.append("</script>");

		// Adds a hidden pageNo input to the first form and sets it to the current page. pageView
		// overwrites it before submitting. This needs a form to exist before the tag.
		sb.append("<script type=\"text/javascript\">");
		sb.append("var pageNo =document.createElement(\"input\");");
		sb.append("pageNo.setAttribute(\"type\",\"hidden\");");
		sb.append("pageNo.setAttribute(\"id\",\"pageNo\");");
		sb.append("pageNo.setAttribute(\"name\",\"pageNo\");");
		sb.append("document.forms[0].appendChild(pageNo);");
		sb.append("document.getElementById('pageNo').value ='"+page.getCurrentPageNo()+"'");
		sb.append("</script>");
		return sb.toString();
	}
}
