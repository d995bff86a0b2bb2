/*
 * DAO that turns deletes into a status update for soft-deletable entity classes. entityInfo, built
 * once from the class, tells whether the class is soft-deletable and which field holds the status.
 * remove writes UNVALID_VALUE into that field and saves the entity; getAllValid keeps only rows
 * whose status equals NORMAL_VALUE. For other classes, remove and getAllValid fall back to the
 * plain Hibernate behaviour.
 */
package com.iflytek.bedrock.dao.extend;

import com.iflytek.bedrock.dao.HibernateEntityDao;
import com.iflytek.bedrock.utils.bean.BeanUtils;

import java.io.Serializable;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * 支持软删除的EntityDao.
 * 对不执行物理删除的Entity(实现UnDeletableEntity或标注@UnDeletable)，删除只把状态属性置为UNVALID_VALUE.
 */
public class UnDeletableEntityDao<T> extends HibernateEntityDao<T> implements UnDeleteableEntityOperation<T> {

	protected EntityInfo entityInfo;

	public UnDeletableEntityDao(Class<T> entityClass) {
		super(entityClass);
		this.entityInfo = new EntityInfo(entityClass);
	}

	/**
	 * 参数为Entity或其id.
	 */
	public void remove(Object entityOrId) {
		// An instance of entityClass is used as is; anything else is taken as an id and loaded.
		// The inherited removeById therefore arrives here already holding the loaded entity.
		Object entity = entityClass.isInstance(entityOrId) ? entityOrId : get((Serializable) entityOrId);
		if (!entityInfo.isUndeletable) {
			super.remove(entity);
			return;
		}
		try {
			// The field is set directly rather than through a setter, so status fields without
			// setters work too.
			BeanUtils.forceSetProperty(entity, entityInfo.statusProperty, UNVALID_VALUE);
		} catch (NoSuchFieldException e) {
			// A class whose named status field does not exist turns this into an unchecked error.
			throw new IllegalArgumentException(e);
		}
		save(entity);
	}

	@SuppressWarnings("unchecked")
	public List<T> getAllValid() {
		if (!entityInfo.isUndeletable) {
			return getAll();
		}
		// Builds an equality restriction on the status field, so rows with any other status are
		// left out, including a null status.
		return (List<T>) getHibernateTemplate().findByCriteria(
				DetachedCriteria.forClass(entityClass).add(getUnDeletableCriterion()));
	}

	public String getUnDeletableHQL() {
		// Yields a fragment of the form status='value', meant to follow "where" or "and" in HQL,
		// as EntityDaoTest uses it.
		return entityInfo.statusProperty + "='" + NORMAL_VALUE + "'";
	}

	public Criterion getUnDeletableCriterion() {
		return Restrictions.eq(entityInfo.statusProperty, NORMAL_VALUE);
	}
}
