/*
 * Scope annotation, retained at runtime, that VerificationComponent carries to mark the lifetime
 * of its bindings.
 */
package kg.checkin.dagger.verification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface VerificationScope {
}
