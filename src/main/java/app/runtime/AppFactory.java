/*
 * Builds a Tuple tagged 21 on each get call from three values: the Application from the first
 * provider, the second provider's value cast to AppState, and the BackgroundExecutor held in
 * ExecutorHolder, which is handed to qb1.u first.
 */
package app.runtime;

import android.app.Application;

import com.google.android.gms.internal.ads.qb1;

import wiring.Tuple;

public final class AppFactory implements ValueFactory {
    public final ValueProvider applicationProvider;
    public final ValueProvider executorProvider;

    public AppFactory(ScopedProvider applicationProvider, ScopedProvider executorProvider) {
        this.applicationProvider = applicationProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Tuple get() {
        Application application = (Application) this.applicationProvider.get();
        AppState state = (AppState) this.executorProvider.get();
        BackgroundExecutor executor = ExecutorHolder.executor;
        qb1.u(executor);
        return new Tuple(application, state, executor, 21, 0);
    }
}
