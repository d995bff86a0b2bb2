/*
 * Works out soft-delete settings for an entity class. Implementing UnDeletableEntity uses property
 * status, and an UnDeletable annotation, checked second, overrides that name.
 */
package com.iflytek.bedrock.dao.extend;

/**
 * 实体配置信息.
 */
class EntityInfo {

	boolean isUndeletable = false;
	String statusProperty;
	
	public EntityInfo(Class entityClass) {
		init(entityClass);
	}

	@SuppressWarnings("unchecked")
	private void init(Class entityClass) {
		if(UnDeletableEntity.class.isAssignableFrom(entityClass)){
			isUndeletable = true;
			statusProperty = "status";
		}
		
		if(entityClass.isAnnotationPresent(UnDeletable.class)){
			isUndeletable = true;
			UnDeletable anno = (UnDeletable)entityClass.getAnnotation(UnDeletable.class);
			statusProperty = anno.status();
		}
	}

}
