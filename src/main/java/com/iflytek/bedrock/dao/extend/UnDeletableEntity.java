package com.iflytek.bedrock.dao.extend;

/**
 * 不执行物理删除的Entity标志.
 */
public interface UnDeletableEntity {

	/**
	 * 设置Entity状态.
	 * 此方法标志很危险，请勿随意设计！
	 * 
	 * @param status 状态
	 */
	public void setStatus(String status);
	
	
}
