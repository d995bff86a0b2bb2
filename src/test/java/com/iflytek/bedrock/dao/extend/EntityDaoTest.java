/*
 * Builds one in-memory H2 SessionFactory for three annotated entity classes and checks both DAO
 * classes against it. Plain has no status field. Marked names its status field through the
 * annotation, and Flagged implements the marker interface. Every test writes only to its own
 * classes' tables, so the asserted row counts hold in any test order.
 */
package com.iflytek.bedrock.dao.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.bedrock.dao.HibernateEntityDao;
import com.iflytek.bedrock.dao.support.Entity;
import com.iflytek.bedrock.utils.bean.BeanUtils;

import java.util.List;
import java.util.Properties;

import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;

public class EntityDaoTest {

	@javax.persistence.Entity(name = "Plain")
	public static class Plain extends com.iflytek.bedrock.domain.Entity {
		/**
		 * Has no status field and no marker, so a soft DAO for Plain deletes rows physically.
		 */
		private String name;
	}

	@javax.persistence.Entity(name = "Marked")
	@UnDeletable(status = "dStatus")
	public static class Marked extends com.iflytek.bedrock.domain.Entity {
		/**
		 * Starts at NORMAL_VALUE so that freshly saved rows count as valid.
		 */
		private String dStatus = UnDeleteableEntityOperation.NORMAL_VALUE;
	}

	@javax.persistence.Entity(name = "Flagged")
	public static class Flagged extends com.iflytek.bedrock.domain.Entity implements UnDeletableEntity {
		/**
		 * The status field of an interface-marked entity is named "status", which is why
		 * assertSoftDelete is passed that name.
		 */
		private String status = UnDeleteableEntityOperation.NORMAL_VALUE;

		public void setStatus(String status) {
			this.status = status;
		}
	}

	private static SessionFactory sessionFactory;

	@BeforeClass
	public static void buildSessionFactory() throws Exception {
		AnnotationSessionFactoryBean factory = new AnnotationSessionFactoryBean();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so the tables survive between the DAO's separate sessions.
		factory.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1"));
		factory.setAnnotatedClasses(new Class[] { Plain.class, Marked.class, Flagged.class });
		Properties properties = new Properties();
		properties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		// "create" builds the schema for the three classes when the factory starts.
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		factory.setHibernateProperties(properties);
		// afterPropertiesSet builds the SessionFactory and must come before getObject.
		factory.afterPropertiesSet();
		sessionFactory = factory.getObject();
	}

	private static <T> UnDeletableEntityDao<T> dao(Class<T> clazz) {
		UnDeletableEntityDao<T> dao = new UnDeletableEntityDao<T>(clazz);
		// The template inside HibernateDaoSupport is built from this factory, so it must be set
		// before any DAO call.
		dao.setSessionFactory(sessionFactory);
		return dao;
	}

	@Test
	public void plainEntity() {
		HibernateEntityDao<Plain> dao = new HibernateEntityDao<Plain>(Plain.class);
		dao.setSessionFactory(sessionFactory);
		Plain a = new Plain(), b = new Plain();
		// An entity is new while it has no id; saving assigns one.
		assertTrue(Entity.isNew(a));
		dao.save(a);
		dao.save(b);
		assertFalse(Entity.isNew(a));
		a.name = "changed";
		// a now has an id, so saveOrUpdate updates it instead of inserting a second row.
		dao.save(a);
		assertEquals("changed", dao.get(a.getId()).name);
		assertEquals(2, dao.getAll().size());
		dao.remove(a);
		dao.removeById(b.getId());
		assertTrue(dao.getAll().isEmpty());
		assertEquals("id", dao.getIdName(Plain.class));

		// Plain is not soft-deletable, so remove deletes the row physically: get then returns
		// null, and the count of valid rows drops from 2 to 1.
		UnDeletableEntityDao<Plain> softDao = dao(Plain.class);
		softDao.save(new Plain());
		softDao.save(a = new Plain());
		assertEquals(2, softDao.getAllValid().size());
		softDao.remove(a);
		assertNull(softDao.get(a.getId()));
		assertEquals(1, softDao.getAllValid().size());
	}

	@Test
	public void softDelete() throws Exception {
		assertSoftDelete(Marked.class, "dStatus");
		assertSoftDelete(Flagged.class, "status");
	}

	private <T extends com.iflytek.bedrock.domain.Entity> void assertSoftDelete(Class<T> clazz, String status) throws Exception {
		UnDeletableEntityDao<T> dao = dao(clazz);
		// Four rows are created: three are removed in three different ways (by entity, by a bare
		// id through remove, and through removeById), and one is kept.
		T byEntity = clazz.newInstance(), byId = clazz.newInstance(), byRemoveById = clazz.newInstance(), kept = clazz.newInstance();
		dao.save(byEntity);
		dao.save(byId);
		dao.save(byRemoveById);
		dao.save(kept);
		dao.remove(byEntity);
		// Passes a Long rather than an instance, so remove loads the entity by id before marking
		// it.
		dao.remove(byId.getId());
		dao.removeById(byRemoveById.getId());

		// A soft delete keeps the rows, so all four are still present.
		assertEquals(4, dao.getAll().size());
		// Read by field because the entity has no status getter.
		assertEquals(UnDeleteableEntityOperation.UNVALID_VALUE, BeanUtils.forceGetProperty(dao.get(byId.getId()), status));
		List<T> valid = dao.getAllValid();
		// Only kept still has NORMAL_VALUE in its status field.
		assertEquals(1, valid.size());
		assertEquals(kept.getId(), valid.get(0).getId());
		// The @Entity names equal the simple class names, so "from Marked where dStatus='…'" is
		// valid HQL.
		List<?> found = dao.getHibernateTemplate().find("from " + clazz.getSimpleName() + " where " + dao.getUnDeletableHQL());
		assertEquals(1, found.size());
		assertEquals(kept.getId(), ((com.iflytek.bedrock.domain.Entity) found.get(0)).getId());
	}
}
