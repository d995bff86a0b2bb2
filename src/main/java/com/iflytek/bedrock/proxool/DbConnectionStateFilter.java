/*
 * Servlet filter that redirects requests to the context's /commons/db.jsp while the appdb pool
 * reports the down state, and otherwise passes them on. init registers a ProxoolStateListener with
 * the pool and stores it as a context attribute, and doFilter reads it back from there, so init
 * must run first.
 */
package com.iflytek.bedrock.proxool;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.logicalcobwebs.proxool.StateListenerIF;

/**
 * 当数据库死掉时，系统仍可以访问。
 */
public class DbConnectionStateFilter implements Filter {

    private static final long serialVersionUID = -1195593114539771906L;

    private FilterConfig config;

    public void destroy() {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
        // The listener is fetched from the servlet context on every request instead of being held
        // in a field.
        ProxoolStateListener proxoolStateListener = (ProxoolStateListener) this.config.getServletContext().getAttribute("proxoolStateListener");
        // 数据库宕机状态
        if (proxoolStateListener.getState() == StateListenerIF.STATE_DOWN) {
            HttpServletRequest hRequest = (HttpServletRequest) request;
            HttpServletResponse hResponse = (HttpServletResponse) response;
            // The context path is prefixed so the redirect also works when the application is not
            // deployed at root, for example /app/commons/db.jsp.
            String url = hRequest.getContextPath() + "/commons/db.jsp";
            hResponse.sendRedirect(url);
        } else {
            filterChain.doFilter(request, response);
        }

    }

    public void init(FilterConfig filterConfig) throws ServletException {
        StateListenerIF proxoolStateListener = new ProxoolStateListener();
        try {
            // If registration fails, the exception is only printed and the listener is still
            // stored, so it never receives state changes.
            ProxoolFacade.addStateListener("appdb", proxoolStateListener);
        } catch (ProxoolException e) {
            e.printStackTrace();
        }
        ServletContext ctx = filterConfig.getServletContext();
        ctx.setAttribute("proxoolStateListener", proxoolStateListener);
        this.config = filterConfig;
    }
}
