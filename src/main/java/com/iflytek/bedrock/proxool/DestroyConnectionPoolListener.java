/*
 * Servlet context listener that shuts down the Proxool connection pools when the web application
 * stops, while startup does nothing.
 */
package com.iflytek.bedrock.proxool;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.logicalcobwebs.proxool.ProxoolFacade;

/**
 * 关闭数据库连接池监听器.
 */
public class DestroyConnectionPoolListener implements ServletContextListener {
    public void contextDestroyed(ServletContextEvent event) {
        ProxoolFacade.shutdown();
    }

    public void contextInitialized(ServletContextEvent event) {
    }
}
