package com.valvatia.sip.di.component;

import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.di.module.ActivityModule;

import dagger.Component;

/**
 * Component Factory for Dependency Provisioning to the Activity
 */
@PerComponentScope
@Component(
		dependencies = AppComponent.class
)
public interface ActivityComponentFactory {
	/**
	 * Each call builds a separate ActivityComponent from the given module.
	 */
	ActivityComponent create(ActivityModule provider);
}
