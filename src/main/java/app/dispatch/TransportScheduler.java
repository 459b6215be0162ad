/*
 * Holds what a transport event needs when it is scheduled: an executor, the backend registry, the
 * event job scheduler, an event store and a synchronizer. All are fixed at construction and read
 * directly by the deferred scheduling task, and the class declares no methods of its own.
 */
package app.dispatch;

import app.backends.BackendRegistry;

import app.scheduling.EventJobScheduler;

import app.store.EventStore;

import app.sync.Synchronizer;

import app.transport.TransportService;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportScheduler implements AppOpenLoadCallback {
    /**
     * The logger is named after TransportService's class, so messages from the scheduling task go
     * to that logger.
     */
    public static final Logger LOG = Logger.getLogger(TransportService.class.getName());
    public final BackendRegistry backends;
    public final EventJobScheduler store;
    public final Synchronizer scheduler;
    public final Executor executor;
    public final EventStore uploader;

    public TransportScheduler(Executor executor, BackendRegistry backendsProvider, EventJobScheduler store, EventStore uploader, Synchronizer scheduler) {
        this.executor = executor;
        this.backends = backendsProvider;
        this.store = store;
        this.uploader = uploader;
        this.scheduler = scheduler;
    }
}
