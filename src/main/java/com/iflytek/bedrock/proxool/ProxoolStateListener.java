package com.iflytek.bedrock.proxool;

import org.apache.log4j.Logger;
import org.logicalcobwebs.proxool.StateListenerIF;

/**
 * 数据库状态监听器.
 */
public class ProxoolStateListener implements StateListenerIF {

    private static final Logger LOG = Logger.getLogger(ProxoolStateListener.class);

    private int state;

    /**
     * The state is stored before the switch, so getState reflects every change, including recovery
     * from the down state.
     */
    public void upStateChanged(int newState) {
        this.state = newState;
        switch (newState) {
            // 数据库宕机状态
            case STATE_DOWN:
                // Only the down state is logged; the filter reads this same state to redirect
                // requests.
                LOG.fatal("listener | appdb is down!");
                break;
            default:
                this.state = newState;
        }
    }


    public int getState() {
        return this.state;
    }

}
