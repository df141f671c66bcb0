/*
 * Runtime-retained scope annotation that CompanyComponent carries to tie scoped bindings to its
 * lifetime.
 */
package kg.checkin.dagger.my_company;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CompanyScope {
}
