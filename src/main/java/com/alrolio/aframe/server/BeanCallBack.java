/*
 * Turns an OkGo response body into T. It finds T from the subclass's generic superclasses and
 * hands both to the GsonConverter from Json.get().
 */
package com.alrolio.aframe.server;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 网络回调基类：在工作线程中用 GsonConverter 把响应体解析为 T，
 * T 取自具体（匿名）子类声明的泛型参数。
 */
public abstract class BeanCallBack<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        // Assumes Json.get() is a GsonConverter; any other Json fails the cast with
        // ClassCastException.
        return ((GsonConverter) Json.get()).toObject(response.body().string(), beanType());
    }

    /**
     * 沿继承链向上解析 BeanCallBack 的类型参数 T。
     */
    Type beanType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> clazz = getClass();
        // Maps each superclass type variable to the argument given below it. For example, with
        // A<U> extends BeanCallBack<U>, new A<Bean>(){} first binds U to Bean; the next step finds
        // U already bound, so T becomes Bean.
        while (clazz != null && clazz != BeanCallBack.class) {
            Type sup = clazz.getGenericSuperclass();
            Class<?> raw = clazz.getSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
            clazz = raw;
        }
        Type t = bound.get(BeanCallBack.class.getTypeParameters()[0]);
        // 未声明具体类型时按 Object 解析
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }
}
