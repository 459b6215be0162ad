/*
 * Builds one of five component types on demand, choosing by the integer kind fixed at construction
 * and pulling each constructor argument from five stored providers in slot order. get() asks every
 * provider for its value again on each call and runs a fresh constructor, so each call returns a
 * new object. The general constructor accepts any kind. The two shorter constructors fix kind 4 or
 * 2 and fill the first two slots with the shared wall and uptime clocks from TimeSources.
 */
package app.dispatch;

import app.backends.BackendRegistry;

import app.config.RemoteSettings;
import app.config.SettingsCache;
import app.config.SettingsFetcher;
import app.config.SettingsRepository;

import app.core.CoreInfo;
import app.core.CoreRegistry;
import app.core.CoreService;
import app.core.CoreSettings;
import app.core.SchemaManagerProvider;

import app.coroutines.BackgroundContext;

import app.factory.ProviderFactory;

import app.inject.ValueProvider;

import app.jobs.ArgumentsHolder;

import app.limits.StoreLimitsProvider;

import app.scheduling.EventJobScheduler;
import app.scheduling.WorkInitializer;
import app.scheduling.WorkUploader;
import app.scheduling.WorkUploaderProvider;

import app.store.EventStore;
import app.store.SchemaManager;
import app.store.SqliteEventStore;
import app.store.StoreLimits;
import app.store.StoreModule;

import app.support.AppOpenFullScreenCallback;

import app.sync.Synchronizer;

import app.time.TimeSource;
import app.time.TimeSources;

import app.transport.TransportService;

import app.ui.dispatch.TimeoutHolder;

import app.uptime.UptimeClockProvider;

import app.walltime.WallClockProvider;

import java.util.concurrent.Executor;

public final class ComponentFactory implements ValueProvider, ProviderFactory {
    /**
     * Selects the branch in get(): values 0 to 3 map to specific types, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final ValueProvider fifth;

    /**
     * Slot contents are not checked here; a provider whose value does not match the cast in the
     * chosen branch fails with ClassCastException only when get() runs.
     */
    public ComponentFactory(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, ValueProvider fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * With kind 4, schedulerFactory sits in the third slot, so the default branch needs its get()
     * to yield an AppOpenLoadCallback. A factory of kind 0 does this, because it returns a
     * TransportScheduler.
     */
    public ComponentFactory(ComponentFactory schedulerFactory, WorkUploaderProvider uploaderProvider, ArgumentsHolder initializerProvider) {
        this.kind = 4;
        WallClockProvider wallClock = TimeSources.wallClock;
        UptimeClockProvider uptimeClock = TimeSources.uptimeClock;
        this.first = wallClock;
        this.second = uptimeClock;
        this.third = schedulerFactory;
        this.fourth = uploaderProvider;
        this.fifth = initializerProvider;
    }

    /**
     * Sets up kind 2 for the SqliteEventStore branch; the store limits come from StoreModule, not
     * from a caller argument.
     */
    public ComponentFactory(SchemaManagerProvider schemaProvider, ValueProvider dbNameProvider) {
        this.kind = 2;
        WallClockProvider wallClock = TimeSources.wallClock;
        UptimeClockProvider uptimeClock = TimeSources.uptimeClock;
        StoreLimitsProvider storeLimits = StoreModule.limits;
        this.first = wallClock;
        this.second = uptimeClock;
        this.third = storeLimits;
        this.fourth = schemaProvider;
        this.fifth = dbNameProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so in every branch the providers are read in
        // slot order from first to fifth, and any side effects of their get() calls happen in that
        // order.
        switch (this.kind) {
            case 0:
                return new TransportScheduler((Executor) this.first.get(), (BackendRegistry) this.second.get(), (EventJobScheduler) this.third.get(), (EventStore) this.fourth.get(), (Synchronizer) this.fifth.get());
            case 1:
                return new CoreService((AppOpenFullScreenCallback) this.first.get(), (TimeoutHolder) this.second.get(), (SettingsRepository) this.third.get(), (CoreRegistry) this.fourth.get(), (BackgroundContext) this.fifth.get());
            case 2:
                // The last provider itself is handed on, not its value.
                return new SqliteEventStore((TimeSource) this.first.get(), (TimeSource) this.second.get(), (StoreLimits) this.third.get(), (SchemaManager) this.fourth.get(), this.fifth);
            case 3:
                return new RemoteSettings((CoreInfo) this.first.get(), (TimeoutHolder) this.second.get(), (CoreSettings) this.third.get(), (SettingsFetcher) this.fourth.get(), (SettingsCache) this.fifth.get());
            default:
                // Reached for kind 4 and any other unmatched value. With the kind 4 constructor
                // this yields a TransportService built from the wall clock, the uptime clock, the
                // TransportScheduler from the third factory, the uploader and the initializer.
                return new TransportService((TimeSource) this.first.get(), (TimeSource) this.second.get(), (AppOpenLoadCallback) this.third.get(), (WorkUploader) this.fourth.get(), (WorkInitializer) this.fifth.get());
        }
    }
}
