/*
 * Runs suspend work for view models and app-wide code, then hands the outcome to success and error
 * callbacks. The launch family runs a block directly in viewModelScope, and launchIO and
 * requestNoCheck also post mLoadingEvent and turn failures into AppException through
 * ExceptionHandle. The request and applicationRequest families call MainService from RetrofitUtils
 * through runRequest or runRequests, which both go to baseRequest. baseRequest toggles the loading
 * state, turns a response that fails isSuccess() into an AppException, and wraps callbacks so
 * their exceptions are logged instead of thrown.
 */
package com.mivatix.lib.base.extensions

import androidx.lifecycle.viewModelScope
import com.umeng.umcrash.UMCrash
import com.mivatix.box.api.MainService
import com.mivatix.lib.base.app.MivaTixUtil
import com.mivatix.lib.base.base.BaseViewModel
import com.mivatix.lib.base.data.remote.exception.AppException
import com.mivatix.lib.base.data.remote.exception.Error
import com.mivatix.lib.base.data.remote.exception.ExceptionHandle
import com.mivatix.lib.base.data.remote.response.WaResponse
import com.mivatix.lib.base.utils.AppUtils
import com.mivatix.lib.base.utils.RetrofitUtils
import com.mivatix.lib.base.utils.runOnUiThread
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Only block moves to Dispatchers.IO; success and error run after withContext returns, back on
 * viewModelScope's dispatcher.
 */
fun <T> launch(
    viewModel: BaseViewModel,
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
) {
    viewModel.viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            success(it)
        }.onFailure {
            error(it)
        }
    }
}


/**
 * Unlike launch, any failure is turned into an AppException before error is called.
 */
fun <T> BaseViewModel.launchIO(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    showDialog: Boolean = false,
    msg: String = "请求网络中..."
): Job {
    // True is posted only when showDialog is set, but false is posted on both outcomes either way.
    if (showDialog) {
        mLoadingEvent.postValue(true)
    }
    return viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            // Clearing loading before the callback keeps it cleared even if success throws.
            mLoadingEvent.postValue(false)
            success(it)
        }.onFailure {
            mLoadingEvent.postValue(false)
            // A failure with a null message is not logged here but still reaches error.
            it.message?.let { message -> Timber.e(message) }
            error(ExceptionHandle.handleException(it))
        }
    }
}

// Runs a callback and reports any failure instead of letting it propagate.
private inline fun performSafeCallback(callback: () -> Unit) {
    // The failure is logged and sent to UMCrash as a custom log typed by its class name, and is
    // not rethrown, so the caller carries on.
    runCatching { callback() }
        .onFailure {
            Timber.e(it)
            UMCrash.generateCustomLog(it, it.javaClass.name)
        }
}

/**
 * Unlike launchIO, there is no withContext, so block runs on viewModelScope's own dispatcher and
 * must switch threads itself for blocking work.
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    showDialog: Boolean = false,
    msg: String = "请求网络中..."
): Job {
    if (showDialog) {
        mLoadingEvent.postValue(true)
    }
    return viewModelScope.launch {
        runCatching {
            block()
        }.onSuccess {
            mLoadingEvent.postValue(false)
            success(it)
        }.onFailure {
            mLoadingEvent.postValue(false)
            it.message?.let { message -> Timber.e(message) }
            // The inner call's AppException goes through handleException a second time, and only
            // the outer result reaches error.
            error(ExceptionHandle.handleException(ExceptionHandle.handleException(it)))
        }
    }
}

/**
 * success receives the payload that runRequest unwraps, either data or list.
 */
fun <T> BaseViewModel.request(
    block: suspend MainService.() -> WaResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    msg: String = "请求网络中..."
): Job {
    return viewModelScope.launch {
        runRequest(isShowDialog, this@request, block, success, error)
    }
}

/**
 * success receives the whole WaResponse, so the caller can read fields such as code and msg.
 */
fun <T> BaseViewModel.requests(
    block: suspend MainService.() -> WaResponse<T>,
    success: (WaResponse<T>) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    msg: String = "请求网络中..."
): Job {
    return viewModelScope.launch {
        runRequests(isShowDialog, this@requests, block, success, error)
    }
}

/**
 * Runs in applicationScope rather than viewModelScope, and passes false for the dialog, so no
 * loading state is posted.
 */
fun <T> applicationRequest(
    block: suspend MainService.() -> WaResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    baseViewModel: BaseViewModel? = null,
    callbackNeedOnMainThread: Boolean? = true
): Job {
    return MivaTixUtil.applicationScope.launch {
        runRequest(false, baseViewModel, block, {
            // Comparing with true makes null behave like false, so callbacks are then called
            // directly on the coroutine's thread.
            if (callbackNeedOnMainThread == true) {
                runOnUiThread {
                    success(it)
                }
            } else {
                success(it)
            }
        }, {
            if (callbackNeedOnMainThread == true) {
                runOnUiThread {
                    error(it)
                }
            } else {
                error(it)
            }
        })
    }
}

/**
 * Forwards viewModel as baseViewModel and keeps the default main-thread delivery.
 */
fun <T> applicationRequest(
    viewModel: BaseViewModel,
    block: suspend MainService.() -> WaResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = { },
    msg: String = "请求网络中..."
): Job {
    return applicationRequest(block, success, error, viewModel)
}

/**
 * Posts to the main handler only when not already on the UI thread, which avoids an extra
 * message-loop hop.
 */
fun <T> applicationRequests(
    requestBlock: suspend MainService.() -> WaResponse<T>,
    successBlock: (WaResponse<T>) -> Unit,
    error: (AppException) -> Unit = {},
    baseViewModel: BaseViewModel? = null,
    callbackNeedOnMainThread: Boolean? = true
): Job {
    return MivaTixUtil.applicationScope.launch {
        runRequests(false, baseViewModel, requestBlock, {
            if (callbackNeedOnMainThread == true) {
                if (AppUtils.isUIThread()) {
                    successBlock(it)
                } else {
                    AppUtils.mainHandler.post {
                        successBlock(it)
                    }
                }
            } else {
                successBlock(it)
            }
        }, {
            // Errors are always delivered on the main thread.
            if (AppUtils.isUIThread()) {
                error(it)
            } else {
                AppUtils.mainHandler.post {
                    error(it)
                }
            }
        })
    }
}

/**
 * No thread switch is done, so callbacks run on whatever thread applicationScope resumes on.
 */
fun <T> BaseViewModel.applicationRequests(
    block: suspend MainService.() -> WaResponse<T>,
    success: (WaResponse<T>) -> Unit,
    error: (AppException) -> Unit = {}
): Job {
    return MivaTixUtil.applicationScope.launch {
        runRequests(
            false,
            this@applicationRequests,
            block, success, error
        )
    }
}

/**
 * Falls back from data to list. If both are null, a successful response still ends in error with
 * Error.PARSE_ERROR.
 */
private suspend fun <T> runRequest(
    showDialog: Boolean,
    viewModel: BaseViewModel?,
    block: suspend MainService.() -> WaResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit
) = baseRequest(
    showDialog = showDialog,
    viewModel = viewModel,
    block = block,
    success = success,
    error = error,
    successTransform = { response ->
        response.data ?: response.list ?: throw AppException(Error.PARSE_ERROR, null)
    }
)

/**
 * Identity transform: success gets the checked response unchanged.
 */
private suspend fun <T> runRequests(
    showDialog: Boolean,
    viewModel: BaseViewModel?,
    block: suspend MainService.() -> WaResponse<T>,
    success: (WaResponse<T>) -> Unit,
    error: (AppException) -> Unit
) = baseRequest(
    showDialog = showDialog,
    viewModel = viewModel,
    block = block,
    success = success,
    error = error,
    successTransform = { it }
)

// Shared request flow: toggles the loading state, checks the response and dispatches the callbacks.
private suspend fun <T, R> baseRequest(
    showDialog: Boolean,
    viewModel: BaseViewModel?,
    block: suspend MainService.() -> WaResponse<T>,
    success: (R) -> Unit,
    error: (AppException) -> Unit,
    successTransform: (WaResponse<T>) -> R
) {
    // Both a true showDialog and a non-null viewModel are needed, so app-scope callers passing
    // false never touch loading.
    if (showDialog && viewModel != null) {
        viewModel.mLoadingEvent?.postValue(true)
    }

    // Wrapping both the call and the code check sends server-side failures down the same path as
    // thrown exceptions.
    val result = runCatching {
        val response: WaResponse<T> =
            block.invoke(RetrofitUtils.getMainService())
        // For example, a response that fails isSuccess() with code 500 and msg "busy" becomes
        // AppException(500, "busy").
        if (!response.isSuccess()) {
            throw AppException(
                response.code,
                response.msg
            )
        }
        successTransform(response)
    }

    // Loading is reset before any callback, and also before a cancellation is rethrown.
    if (showDialog && viewModel != null) {
        viewModel.mLoadingEvent?.postValue(false)
    }

    result.onSuccess {
        performSafeCallback {
            success(it)
        }
    }.onFailure { exception ->
        if (exception is CancellationException) {
            throw exception
        }
        exception.message?.let { message -> Timber.e(message) }
        val handled = ExceptionHandle.handleException(exception)
        // The result of this second call is discarded; error receives handled.
        ExceptionHandle.handleException(handled)
        performSafeCallback {
            error(handled)
        }
    }
}
