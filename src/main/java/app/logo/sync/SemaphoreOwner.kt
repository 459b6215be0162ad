package app.logo.sync

/** Whoever holds a ConcurrencyLimiter and runs its work under the limiter's permits. */
interface SemaphoreOwner
