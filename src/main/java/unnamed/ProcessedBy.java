/*
 * Runtime annotation for types that names a Processor2 class; subclasses of an annotated class
 * inherit it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProcessedBy {
	Class<? extends Processor2> value();
}
