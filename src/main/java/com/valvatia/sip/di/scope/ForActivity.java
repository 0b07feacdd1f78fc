/*
 * Runtime-retained qualifier that keeps a binding apart from unqualified bindings of the same
 * type.
 */
package com.valvatia.sip.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
