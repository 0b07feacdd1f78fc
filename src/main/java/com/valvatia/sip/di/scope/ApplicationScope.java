/*
 * Scope annotation retained at runtime; ActivityComponent is marked with it.
 */
package com.valvatia.sip.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope
{
}
