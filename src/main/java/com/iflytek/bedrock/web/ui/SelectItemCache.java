/*
 * In-memory cache of select item lists keyed by string; only the list overload of put stores
 * anything, and get, isInCache and remove read or change that same map.
 */
package com.iflytek.bedrock.web.ui;

import com.iflytek.bedrock.Cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectItemCache implements Cache<SelectItem> {

    private Map<String, List<SelectItem>> map = new HashMap<String, List<SelectItem>>();

    public List<SelectItem> get(String key) {
        // Returns null both for an absent key and for a key stored with a null list.
        if (isInCache(key)) {
            return map.get(key);
        }
        return null;
    }
    public boolean isInCache(String key) {
        return map.containsKey(key);
    }
    // single items are not cached; only whole lists are stored
    public void put(String key, SelectItem o) {
    }
    public void remove(String key) {
    	map.remove(key);
    }
    /**
     * Replaces any list already stored under the same key.
     */
    public void put(String key, List<SelectItem> o) {
    	map.put(key, o);
    }
}
