// Stand-in for BlackReflection (top.niunaijun.blackreflection): not the real library.
package top.niunaijun.blackreflection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The real (hidden) type of a mirror method's parameter declared as Object. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BParamClassName {
    String value();
}
