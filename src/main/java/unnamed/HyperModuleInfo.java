/*
 * Annotation on classes, kept at runtime so it can be read reflectively, carrying a module name
 * and two target flags; subclasses inherit it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来注册js中"module"的对象名
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HyperModuleInfo {
    // 对象名称
    String name() default "";

    // 是不是提供给js使用的
    boolean forWebView() default false;

    boolean forWeex() default false;

}
