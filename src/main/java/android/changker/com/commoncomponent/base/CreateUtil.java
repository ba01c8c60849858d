package android.changker.com.commoncomponent.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and the model of an MVP screen from the type arguments of its class.
 */
public class CreateUtil {
    /** A new instance of the i-th type argument of o's generic superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Class<?> cls = o.getClass();
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[i];
        try {
            return ((Class<T>) type).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }
}
