/*
 * Null-safe emptiness check: true for null or for a collection with no elements.
 */
package android.changker.com.commoncomponent.utils;

import java.util.Collection;

/**
 * Description: 集合工具类
 */

public class CollectionUtils {


    public static boolean isNullOrEmpty(Collection c){
        return c == null || c.isEmpty();
    }
}
