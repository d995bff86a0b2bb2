/*
 * Tests the Proxool integration against an in-memory H2 pool with the alias appdb.
 * DbConnectionStateFilter redirects requests while the pool's state listener reports it down.
 * DestroyConnectionPoolListener removes every pool. ProxoolConnectionListener logs only failed
 * statements. Tests that need a pool register it themselves, and the @After hook removes all pools
 * so that the next registration starts from none.
 */
package com.iflytek.bedrock.proxool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Test;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.logicalcobwebs.proxool.StateListenerIF;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class ProxoolTest {

	private void registerPool() throws Exception {
		// Loading ProxoolDriver registers it with DriverManager, so "proxool.appdb" URLs resolve.
		Class.forName("org.logicalcobwebs.proxool.ProxoolDriver");
		Properties info = new Properties();
		info.setProperty("user", "sa");
		info.setProperty("password", "");
		// The alias appdb is the part after "proxool."; the rest names the H2 driver and URL that
		// the pool wraps.
		ProxoolFacade.registerConnectionPool("proxool.appdb:org.h2.Driver:jdbc:h2:mem:appdb", info);
	}

	@After
	public void shutdownPools() {
		// Shuts every pool down without delay, so the alias count in
		// destroyListenerShutsThePoolsDown starts from zero.
		ProxoolFacade.shutdown(0);
	}

	/** Runs one request through the filter; true when it reached the chain. */
	private boolean request(DbConnectionStateFilter filter, MockHttpServletResponse response) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setContextPath("/app");
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, response, chain);
		// MockFilterChain records a request only when its doFilter ran, so a non-null value means
		// the filter let the request through.
		return chain.getRequest() != null;
	}

	@Test
	public void filterRedirectsWhilePoolIsDown() throws Exception {
		registerPool();
		MockServletContext servletContext = new MockServletContext();
		DbConnectionStateFilter filter = new DbConnectionStateFilter();
		filter.init(new MockFilterConfig(servletContext));
		// init publishes its state listener as a context attribute; the test calls that listener
		// directly to switch states instead of breaking the pool.
		StateListenerIF listener = (StateListenerIF) servletContext.getAttribute("proxoolStateListener");
		assertTrue(listener instanceof ProxoolStateListener);
		assertTrue(request(filter, new MockHttpServletResponse()));

		// In the down state the chain is skipped and the response redirects to the context path
		// plus "/commons/db.jsp".
		listener.upStateChanged(StateListenerIF.STATE_DOWN);
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertTrue(!request(filter, response));
		assertEquals("/app/commons/db.jsp", response.getRedirectedUrl());

		// The quiet state counts as up, so requests pass again.
		listener.upStateChanged(StateListenerIF.STATE_QUIET);
		assertTrue(request(filter, new MockHttpServletResponse()));
	}

	@Test
	public void filterPassesWithoutPool() throws Exception {
		// With no pool registered, the filter lets requests through.
		DbConnectionStateFilter filter = new DbConnectionStateFilter();
		filter.init(new MockFilterConfig(new MockServletContext()));
		assertTrue(request(filter, new MockHttpServletResponse()));
	}

	@Test
	public void destroyListenerShutsThePoolsDown() throws Exception {
		registerPool();
		// Exactly one alias exists after a single registration.
		assertEquals(1, ProxoolFacade.getAliases().length);
		new DestroyConnectionPoolListener().contextDestroyed(null);
		assertEquals(0, ProxoolFacade.getAliases().length);
	}

	@Test
	public void connectionListenerLogsFailedStatements() throws Exception {
		registerPool();
		// The listener is attached by alias, not by the full proxool URL.
		ProxoolFacade.addConnectionListener("appdb", new ProxoolConnectionListener());
		final List<String> messages = new ArrayList<String>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				messages.add(event.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		Logger logger = Logger.getLogger(ProxoolConnectionListener.class);
		// DEBUG lets messages of every level from DEBUG up reach the appender; even so, the
		// successful statement yields none.
		logger.setLevel(Level.DEBUG);
		logger.addAppender(appender);
		// The pool is reached through its alias URL via DriverManager.
		Connection connection = DriverManager.getConnection("proxool.appdb");
		try {
			Statement statement = connection.createStatement();
			statement.execute("select 1");
			assertTrue(messages.isEmpty());
			try {
				statement.execute("select * from missing");
				fail();
			} catch (SQLException expected) {
				assertNotNull(expected);
			}
			assertEquals(1, messages.size());
			// The single message is "listener | ", then the failed SQL, then "; ".
			assertEquals("listener | select * from missing; ", messages.get(0));
		} finally {
			connection.close();
			// The appender is removed in finally because the logger is shared by later tests.
			logger.removeAppender(appender);
		}
	}
}
