/*
 * Holds the paging numbers, fixed at construction, plus a settable url prefix; PaginationTagTest
 * renders one of these through PaginationTag.
 */
package com.iflytek.bedrock.dao.support;

/**
 * 分页信息.
 */
public class Page {

    private int currentPageNo;

    private int pageSize;

    private long totalCount;

    /**
     * 翻页时所用的url，后面直接接"pageNo="，所以应以"?"或"&"结尾.
     */
    private String url;

    public Page(int currentPageNo, int pageSize, long totalCount) {
        this.currentPageNo = currentPageNo;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    /**
     * 总页数，没有记录时为0.
     */
    public long getTotalPageCount() {
        // Ceiling division in long arithmetic, with pageSize expected to be positive: 45 records
        // at 10 per page give (45+9)/10 = 5, 40 give 4, and 0 give 0.
        return (totalCount + pageSize - 1) / pageSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
