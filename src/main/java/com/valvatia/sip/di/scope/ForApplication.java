/*
 * Runtime-retained qualifier that AppComponent uses to mark its Context binding.
 */
package com.valvatia.sip.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
