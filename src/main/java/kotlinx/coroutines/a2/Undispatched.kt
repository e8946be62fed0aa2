/*
 * Runs suspend blocks directly on the calling thread, with no dispatcher, until their first
 * suspension. startCoroutineUndispatched installs the completion's context on the thread while the
 * block starts, then passes an immediate value or thrown exception to the completion.
 * startUndispatchedOrReturn completes the ScopeCoroutine itself and turns an immediate outcome
 * into a return value or a thrown exception.
 */
@file:JvmName("Undispatched")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.a2

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * 在当前线程中直接启动 [this]，执行期间设置 [completion] 的上下文，
 * 未挂起时直接用结果或异常恢复 [completion]。
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The old thread-context state is kept so that the finally block can restore it even when
        // the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A throw in the synchronous part becomes a failed result, and the return keeps the
        // completion from also being resumed with success.
        completion.resumeWith(Result.failure(e))
        return
    }
    // On COROUTINE_SUSPENDED the block resumes the completion later by itself, so it is resumed
    // here only with an immediate value.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/**
 * 在当前线程中直接执行 [block] 直到第一个挂起点，
 * 未挂起时返回结果或抛出异常，否则返回 [COROUTINE_SUSPENDED]。
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception as a completion state sends it through the same
        // makeCompletingOnce path as a normal value.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // 仍在等待子协程完成时视为挂起
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        val continuation = uCont
        throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
            recoverFromStackFrame(exception, continuation)
        } else {
            exception
        }
    }
    return state.unboxState()
}
