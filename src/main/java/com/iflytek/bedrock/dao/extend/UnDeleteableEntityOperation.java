/*
 * Contract for soft deletion, where removal marks a record's status instead of deleting it; the
 * constants hold the status values and the property name.
 */
package com.iflytek.bedrock.dao.extend;

import java.util.List;

import org.hibernate.criterion.Criterion;

/**
 * 不执行物理删除的Entity操作.
 * @param <T>
 */
public interface UnDeleteableEntityOperation<T> {

	static final String UNVALID_VALUE="-1";
	static final String NORMAL_VALUE="0";
	static final String STATUS="status";
	
	//取得所有有效记录
	List<T> getAllValid();
	
	//软删除，不会物理删除此记录，只标记为删除状态
	void remove(final Object id);
	
	//取得特殊hql条件
	public String getUnDeletableHQL();
	
	//取得特殊检索条件
	public Criterion getUnDeletableCriterion();
}
