/*
 * Callback a screen invokes when the user asks to retry.
 */
package io.androidm.alafasy.base

interface RetryListener {
    fun onRetry()
}
