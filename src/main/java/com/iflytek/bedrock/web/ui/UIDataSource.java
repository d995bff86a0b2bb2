/*
 * Ordered holder of UI data items, filled from an existing list or item by item, optionally at a
 * given index.
 */
package com.iflytek.bedrock.web.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIDataSource {

		private List<UIDataItem> lstData;
		
		public UIDataSource(){
			lstData = new ArrayList<UIDataItem>();
		}
		
		public UIDataSource(List<UIDataItem> items){
			// Items are added into a fresh list, so later changes to the passed list do not show
			// here.
			this();			
			for(Iterator<UIDataItem> iter = items.iterator();iter.hasNext();){
				add(iter.next());
			}
		}
		
		public void add(UIDataItem item){
			lstData.add(item);
		}
			
		public void add(int index,UIDataItem item){
			lstData.add(index,item);
		}
		
		/**
		 * Returns the internal list itself, so caller edits change this source.
		 */
		public List<UIDataItem> get(){
			return lstData;
		}
}
