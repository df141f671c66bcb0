/*
 * Runtime-retained scope annotation carried by ChangeComponent, tying scoped bindings to one
 * subcomponent instance.
 */
package kg.checkin.dagger.change_password;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChangeScope {
}
