/*
 * Dagger scope annotation for the schedule settings subcomponent, kept at runtime.
 */
package kg.checkin.dagger.shcedule_master;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ScheduleMasterScope {
}
