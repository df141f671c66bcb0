package kg.checkin.dagger.home;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A binding marked with this is kept for the life of one HomeComponent instance.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HomeScope {
}
