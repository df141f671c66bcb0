/*
 * Scope annotation for bindings that live as long as one CompanyDetailComponent instance.
 */
package kg.checkin.dagger.detial_company;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CompanyDetailScope {
}
