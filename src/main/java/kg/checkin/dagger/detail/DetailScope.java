/*
 * Scope annotation for bindings kept for the life of one DetailComponent instance.
 */
package kg.checkin.dagger.detail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DetailScope {
}
