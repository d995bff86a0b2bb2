/*
 * Starts a web application context holding an annotation SessionFactory over H2 and registers it
 * as the root context of a mock servlet context. It then runs one request through
 * OpenSessionInViewFilter. Inside the chain it checks that a Hibernate resource is bound for that
 * factory. It also checks that UserSession holds the request's HttpSession under
 * THREADLOCAL_CURRENT_SESSION.
 */
package com.iflytek.bedrock.web.filter;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.iflytek.bedrock.web.ConstantUserSession;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

public class OpenSessionInViewFilterTest {

	@Test
	public void bindsTheSessionsForTheRequest() throws Exception {
		MockServletContext servletContext = new MockServletContext();
		GenericWebApplicationContext wac = new GenericWebApplicationContext(servletContext);
		Properties hibernate = new Properties();
		hibernate.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		// No annotated classes are listed; only the binding of the session is under test, not any
		// mapping.
		wac.registerBeanDefinition("sessionFactory", BeanDefinitionBuilder
				.genericBeanDefinition(AnnotationSessionFactoryBean.class)
				.addPropertyValue("dataSource", new DriverManagerDataSource("jdbc:h2:mem:osiv"))
				.addPropertyValue("hibernateProperties", hibernate).getBeanDefinition());
		wac.refresh();
		// Stores the context under the attribute where WebApplicationContextUtils looks for the
		// root context.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, wac);
		// Lookup by type returns the SessionFactory that the factory bean produces, not the
		// AnnotationSessionFactoryBean itself.
		final SessionFactory sessionFactory = wac.getBean(SessionFactory.class);

		OpenSessionInViewFilter filter = new OpenSessionInViewFilter();
		filter.init(new MockFilterConfig(servletContext));
		final MockHttpServletRequest request = new MockHttpServletRequest();
		// A one-element array lets the anonymous chain record that it ran, since it cannot assign
		// to a local variable.
		final boolean[] called = new boolean[1];
		filter.doFilter(request, new MockHttpServletResponse(), new FilterChain() {
			public void doFilter(ServletRequest req, ServletResponse res) throws IOException {
				// The checks run inside the chain, while the filter is still handling the request.
				assertTrue(TransactionSynchronizationManager.hasResource(sessionFactory));
				// The mock request returns the same session on every getSession call, so sameness
				// shows that the filter stored this request's session.
				assertSame(request.getSession(), UserSession.get(ConstantUserSession.THREADLOCAL_CURRENT_SESSION));
				called[0] = true;
			}
		});
		// Fails if the filter never called the chain.
		assertTrue(called[0]);
		wac.close();
	}
}
