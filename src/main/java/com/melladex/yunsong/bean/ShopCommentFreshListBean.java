/*
 * Carries one page of shop comments with its paging data: totals, current page number, previous
 * and next page values, page size and start. Every field is set and read straight through its
 * setter and getter, with no checks or derived values. Previous and next page are kept as strings,
 * start as a string and the counts as ints, exactly as they are supplied.
 */
package com.melladex.yunsong.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCommentFreshListBean extends BaseBean implements Serializable 
{

	/**
	 * Fixed serial version; changing it stops older serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private int total_count;
	private int total_page_count;
	private int current_page_no;
	private String previous_page;
	private String next_page;
	private  int page_size;
	private String start;
	/**
	 * Shop comment entries of this page; null until setData is called.
	 */
	private List<ShopCommentBean> data;
	public int getPage_size() {
		return page_size;
	}
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	public String getStart()
	{
		return start;
	}
	public void setStart(String start)
	{
		this.start = start;
	}
	public int getTotal_count()
	{
		return total_count;
	}
	public void setTotal_count(int total_count)
	{
		this.total_count = total_count;
	}
	public int getTotal_page_count()
	{
		return total_page_count;
	}
	public void setTotal_page_count(int total_page_count)
	{
		this.total_page_count = total_page_count;
	}
	public int getCurrent_page_no()
	{
		return current_page_no;
	}
	public void setCurrent_page_no(int current_page_no)
	{
		this.current_page_no = current_page_no;
	}
	public String getPrevious_page()
	{
		return previous_page;
	}
	public void setPrevious_page(String previous_page)
	{
		this.previous_page = previous_page;
	}
	public String getNext_page()
	{
		return next_page;
	}
	public void setNext_page(String next_page)
	{
		this.next_page = next_page;
	}
	public List<ShopCommentBean> getData()
	{
		return data;
	}
	public void setData(List<ShopCommentBean> data)
	{
		this.data = data;
	}

	@Override
	public String toString() {
		// Builds a one-line dump of all fields, with data printed through the list's toString.
		return "ServiceCommentFreshListBean [page_size=" + page_size + ", start=" + start + ", total_count=" + total_count + ", total_page_count=" + total_page_count + ", current_page_no=" + current_page_no + ", previous_page=" + previous_page + ", next_page=" + next_page + ", data=" + data + "]";
	}





}
