/*
 * Builds the Dagger root component from an AppModule on the Robolectric application. It checks
 * that the CivicRepository it hands out is one shared instance holding the very objects the
 * component exposes directly.
 */
package com.valvatia.sip.di;

import static org.junit.Assert.assertSame;

import com.valvatia.sip.di.component.AppComponent;
import com.valvatia.sip.di.component.DaggerAppComponent;
import com.valvatia.sip.di.module.AppModule;
import com.valvatia.sip.repository.CivicRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The root graph: one hub, on the graph's one database and settings. */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {
    @Test
    public void hubSharesTheGraphsSingletons() {
        AppComponent graph = DaggerAppComponent.builder().appModule(new AppModule(RuntimeEnvironment.getApplication())).build();
        CivicRepository hub = graph.getApiRepository();
        // A second getApiRepository call must return the same object, so the repository is created
        // once per component.
        assertSame(hub, graph.getApiRepository());
        // These checks compare by identity, not equality: each hub getter must return the exact
        // instance the paired component getter returns.
        assertSame(graph.getUserService(), hub.getDbHelper());
        assertSame(graph.getAnalyticsInterceptor(), hub.getPrefsHelper());
        assertSame(graph.getSessionStore(), hub.getBus());
    }
}
