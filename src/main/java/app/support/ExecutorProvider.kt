/*
 * Provides coroutine dispatchers as components: create looks up an Executor registered under a
 * qualifier chosen by kind and wraps it with asCoroutineDispatcher. The four shared instances in
 * the companion differ only in kind.
 */
package app.support

import components.ComponentContainer
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BackgroundQualifier
import qualifiers.DefaultQualifier
import qualifiers.IoQualifier
import qualifiers.UiQualifier
import registry.ComponentKey
import registry.ComponentRegistrar
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val kind: kotlin.Int) : ComponentRegistrar {
  /**
   * Kind 0 uses the default qualifier, 1 the IO one and 2 the background one; every other value,
   * such as 3 or -1, falls to the UI qualifier.
   */
  override fun create(container: ComponentContainer): kotlin.Any? = when (kind) {
    0 -> (container.get(ComponentKey(DefaultQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    1 -> (container.get(ComponentKey(IoQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    2 -> (container.get(ComponentKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    else -> (container.get(ComponentKey(UiQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
  }

  /**
   * One instance for each kind from 0 to 3, matching create's branches in order.
   */
  companion object {
    @JvmField
    val defaultExecutor = ExecutorProvider(0)
    @JvmField
    val ioExecutor = ExecutorProvider(1)
    @JvmField
    val backgroundExecutor = ExecutorProvider(2)
    @JvmField
    val uiExecutor = ExecutorProvider(3)
  }
}
