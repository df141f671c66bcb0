/*
 * Runtime-retained scope annotation that RegistrationComponent carries so scoped bindings share
 * its lifetime.
 */
package kg.checkin.dagger.registration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RegistrationScope {
}
