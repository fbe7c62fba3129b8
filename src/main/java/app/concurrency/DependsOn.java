/*
 * Annotation kept at run time, whose value lists classes readable through reflection.
 */
package app.concurrency;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DependsOn
{
	Class<?>[] value();
}
