/*
 * Runtime-retained scope on CategoryComponent; bindings marked with it live once per subcomponent
 * instance.
 */
package kg.checkin.dagger.category;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CategoryScope {
}
