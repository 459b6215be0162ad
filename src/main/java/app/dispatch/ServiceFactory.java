/*
 * Builds either an event job scheduler (kind 0) or a core lifecycle object (any other kind),
 * reading each constructor argument from four stored providers on every get() call, so each call
 * yields a new instance. Each constructor fixes its own kind. The kind 0 constructor puts the
 * shared uptime clock in the fourth slot.
 */
package app.dispatch;

import app.android.ContextProvider;

import app.config.SettingsRepository;

import app.core.CoreDispatcher;
import app.core.CoreLifecycle;

import app.coroutines.BackgroundContext;

import app.factory.InstanceFactory;
import app.factory.ProviderFactory;

import app.inject.ValueProvider;

import app.scheduling.EventJobScheduler;
import app.scheduling.SchedulerConfig;

import app.store.EventStore;

import app.support.AppOpenFullScreenCallback;

import app.time.TimeSource;
import app.time.TimeSources;

import app.uptime.UptimeClockProvider;

import android.content.Context;

public final class ServiceFactory implements ValueProvider, ProviderFactory {
    public final int kind;
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;

    /**
     * Kind 1: the values from the four providers must be, in order, the full-screen callback, the
     * settings repository, the background context and the core dispatcher, matching the casts in
     * get().
     */
    public ServiceFactory(InstanceFactory firstFactory, ValueProvider provider, InstanceFactory secondFactory, ProviderFactory providerFactory) {
        this.kind = 1;
        this.first = firstFactory;
        this.second = provider;
        this.third = secondFactory;
        this.fourth = providerFactory;
    }

    public ServiceFactory(ContextProvider contextProvider, ValueProvider storeProvider, SchedulerConfigProvider configProvider) {
        this.kind = 0;
        UptimeClockProvider uptimeClock = TimeSources.uptimeClock;
        this.first = contextProvider;
        this.second = storeProvider;
        this.third = configProvider;
        this.fourth = uptimeClock;
    }

    @Override
    public final Object get() {
        // For kind 0 the fourth provider's get() still runs, so any side effect of it happens even
        // though the value goes unused.
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.first.get();
                EventStore eventStore = (EventStore) this.second.get();
                SchedulerConfig config = (SchedulerConfig) this.third.get();
                // Fetched but not passed to the scheduler.
                TimeSource clock = (TimeSource) this.fourth.get();
                return new EventJobScheduler(context, eventStore, config);
            }
            // Any kind other than 0 lands here, not only 1.
            default:
                return new CoreLifecycle((AppOpenFullScreenCallback) this.first.get(), (SettingsRepository) this.second.get(), (BackgroundContext) this.third.get(), (CoreDispatcher) this.fourth.get());
        }
    }
}
