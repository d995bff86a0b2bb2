/*
 * Proxool connection listener whose callbacks do nothing except onFail, which logs the failed SQL
 * at debug level.
 */
package com.iflytek.bedrock.proxool;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.logicalcobwebs.proxool.ConnectionListenerIF;

/**
 * 数据库连接监听器.
 */
public class ProxoolConnectionListener implements ConnectionListenerIF {

    private static final Logger LOG = Logger.getLogger(ProxoolConnectionListener.class);

    /**
     * {@inheritDoc}
     */
    public void onBirth(Connection connection) throws SQLException {
    }

    /**
     * {@inheritDoc}
     */
    public void onDeath(Connection connection, int activeConectionCount) throws SQLException {

    }

    /**
     * {@inheritDoc}
     */
    public void onExecute(String sql, long millis) {

    }

    /**
     * {@inheritDoc}
     */
    public void onFail(String sql, Exception e) {
        // The guard skips building the message when debug logging is off, and only the SQL text is
        // logged, not the exception.
        if (LOG.isDebugEnabled()) {
            LOG.debug("listener | " + sql);
        }
    }

}
