/*
 * Generic Hibernate DAO for one entity class. Each method goes through the HibernateTemplate that
 * HibernateDaoSupport builds from the injected SessionFactory, so setSessionFactory must run
 * before any call. Reads are typed by entityClass, while save and remove accept any mapped object.
 */
package com.iflytek.bedrock.dao;

import java.io.Serializable;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 基于Spring HibernateTemplate的EntityDao实现.
 * SessionFactory通过Spring的sessionFactory属性注入，并加入OpenSessionInViewFilter绑定的Session.
 */
public class HibernateEntityDao<T> extends HibernateDaoSupport implements EntityDao<T> {

    protected Class<T> entityClass;

    public HibernateEntityDao(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public T get(Serializable id) {
        // Hibernate's get returns null when no row has this id.
        return getHibernateTemplate().get(entityClass, id);
    }

    public List<T> getAll() {
        return getHibernateTemplate().loadAll(entityClass);
    }

    public void save(Object entity) {
        // saveOrUpdate inserts a new instance, which gets its id assigned, or updates one that
        // already has an id.
        getHibernateTemplate().saveOrUpdate(entity);
    }

    public void remove(Object entity) {
        getHibernateTemplate().delete(entity);
    }

    public void removeById(Serializable id) {
        // The entity is loaded first and then passed to remove, so a subclass that overrides
        // remove handles removeById as well.
        remove(get(id));
    }

    public String getIdName(Class clazz) {
        return getSessionFactory().getClassMetadata(clazz).getIdentifierPropertyName();
    }
}
