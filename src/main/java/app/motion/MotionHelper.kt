/*
 * Serves as an abstract base whose companion holds process-wide mutable state: the application, an
 * ad presenter, a rewarded ad and its unit id, and a cached dynamite thread and class loader. The
 * companion also has stateless helpers for map capacity sizing, index and range checks with
 * formatted messages, turning motion easing theme attributes into interpolators, a one-thread
 * named executor with a shutdown hook, and coroutine context merging and task resumption.
 * getDynamiteClassLoader is synchronized and fills its two cached fields. Instance methods post
 * work to the main looper, and subclasses supply the abstract hooks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.motion

import android.animation.TimeInterpolator
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import com.google.android.gms.internal.ads.r21
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.internal.ads.t41
import app.fonts.TypefaceCallback
import app.callbacks.IntCallback
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import app.threads.NamedThreadFactory
import app.helpers.AdPresenter
import app.shapes.PointCallback
import app.executors.LazyContextRunnable
import androidx.core.view.animation.PathInterpolatorCompat
import app.prefs.AppPrefs
import androidx.core.graphics.PathParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import com.google.android.material.resources.MaterialAttributes
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

abstract class MotionHelper() {
    /**
     * The marker argument is ignored. This only delegates to the primary constructor.
     */
    constructor(marker: Int) : this()

    companion object {
        @JvmField var application: Application? = null
        @JvmField var adPresenter: AdPresenter? = null
        @JvmField var rewardedAd: RewardedAd? = null
        @JvmField var rewardedAdUnitId: String? = null
        // Set by getDynamiteClassLoader. While it stays null, every call repeats the lookup.
        @JvmField var dynamiteClassLoader: ClassLoader? = null
        // Written by getDynamiteClassLoader only when it had no thread, possibly with null if none
        // was found or created.
        var dynamiteThread: Thread? = null
        // Each call returns a fresh CompletableJob with no parent.
        fun createBuilder(): CompletableJob = Job()
        fun isSimpleType(value: Int): Boolean = value == 1 || value == 2
        // Picks a hash table capacity that holds expectedSize entries under a 0.75 load factor,
        // e.g. 12 gives 12 / 0.75 + 1 = 17. Sizes below 3 just add 1, negatives are returned
        // unchanged, and 2^30 or more gives Int.MAX_VALUE.
        fun nextCapacity(expectedSize: Int): Int = when {
            expectedSize < 0 -> expectedSize
            expectedSize < 3 -> expectedSize + 1
            expectedSize < 1073741824 -> (expectedSize / 0.75f + 1.0f).toInt()
            else -> Int.MAX_VALUE
        }

        // Type 16 is TypedValue.TYPE_INT_DEC. An unresolved attribute or any other type yields
        // defaultValue.
        fun resolveIntOrDefault(context: Context, attr: Int, defaultValue: Int): Int =
            when (val resolved = MaterialAttributes.resolve(context, attr)) {
                null -> defaultValue
                else -> {
                    if (resolved.type == 16) resolved.data else defaultValue
                }
            }

        fun newNamedExecutor(name: String): ExecutorService {
            val threadFactory = NamedThreadFactory(name, AtomicLong(1))
            // One core thread, one maximum thread and an unbounded queue mean tasks run one at a
            // time in submission order. DiscardPolicy silently drops any task the pool rejects,
            // such as after shutdown.
            val threadPoolExecutor = ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(),
                threadFactory,
                ThreadPoolExecutor.DiscardPolicy()
            )
            // The wrapper hides the ThreadPoolExecutor's setters from callers, and the shutdown
            // hook receives this wrapped instance.
            val unconfigurableExecutorService =
                Executors.unconfigurableExecutorService(threadPoolExecutor)
            Runtime.getRuntime().addShutdownHook(
                Thread(
                    LazyContextRunnable(
                        name,
                        unconfigurableExecutorService,
                        TimeUnit.SECONDS
                    ),
                    "Crashlytics Shutdown Hook for $name"
                )
            )
            return unconfigurableExecutorService
        }

        // Accepts 0 <= index < size. A negative index is reported first, even with a negative
        // size. Otherwise a negative size throws IllegalArgumentException, and e.g. index 5 with
        // size 5 gives "index (5) must be less than size (5)".
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) return
            val message = if (index >= 0) {
                if (size < 0) throw IllegalArgumentException("negative size: $size")
                String.format(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            } else {
                String.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        // Unlike checkIndex, the index may equal size, so size 3 accepts 0 through 3. The message
        // comes from formatRangeMessage.
        fun checkPositionIndex(index: Int, size: Int) {
            when {
                index in 0..size -> return
                else -> return throw IndexOutOfBoundsException(formatRangeMessage(index, size, "index"))
            }
        }

        // Accepts 0 <= start <= end <= size. A bad start is reported first, then a bad end, and
        // only then the order, e.g. start 2, end 1 and size 5 give "end index (1) must not be less
        // than start index (2)".
        fun checkRangeIndices(start: Int, end: Int, size: Int) {
            when {
                start in 0..end && end in start..size -> return
                start in 0..size -> if (end in 0..size) throw IndexOutOfBoundsException(
                    String.format(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                ) else return throw IndexOutOfBoundsException(formatRangeMessage(end, size, "end index"))
                else -> return throw IndexOutOfBoundsException(formatRangeMessage(start, size, "start index"))
            }
        }

        // Reuses the "GmsDynamite" thread of the "dynamiteLoader" group, creating both when missing,
        // and caches that thread's context class loader.
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                var thread = dynamiteThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    if (threadGroup != null) {
                        // Locks on the Void class object, so this block is serialized with any
                        // other code that locks that same object.
                        synchronized(Void::class.java) {
                            var failure: SecurityException? = null
                            var group: ThreadGroup? = null
                            try {
                                val activeGroupCount = threadGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                threadGroup.enumerate(groups)
                                for (index in 0 until activeGroupCount) {
                                    if ("dynamiteLoader" == groups[index]!!.name) {
                                        group = groups[index]
                                        break
                                    }
                                }
                                if (group == null) {
                                    // When no group has that name, a new one is made as a child of
                                    // the main thread's group.
                                    group = ThreadGroup(threadGroup, "dynamiteLoader")
                                }
                                val activeCount = group.activeCount()
                                val threads = arrayOfNulls<Thread>(activeCount)
                                group.enumerate(threads)
                                for (index in 0 until activeCount) {
                                    if ("GmsDynamite" == threads[index]!!.name) {
                                        thread = threads[index]
                                        break
                                    }
                                }
                            } catch (e: SecurityException) {
                                // A security failure leaves no thread, skips the creation below
                                // and is only logged.
                                failure = e
                                thread = null
                            }
                            if (failure == null && thread == null) {
                                try {
                                    // The new thread's context class loader is set to null before
                                    // it starts, and the thread becomes the cached thread.
                                    val created = DynamiteThread(group!!, "GmsDynamite")
                                    thread = created
                                    created.contextClassLoader = null
                                    created.start()
                                } catch (e: SecurityException) {
                                    failure = e
                                }
                            }
                            if (failure != null) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup ${failure.message}"
                                )
                            }
                        }
                    }
                    // Cached even when null, so a later call that has no cached loader searches
                    // again.
                    dynamiteThread = thread
                }
                val lock = thread
                if (lock != null) {
                    // Reads under the thread object's monitor, using the cached field rather than
                    // the local variable.
                    synchronized(lock) {
                        try {
                            loader = dynamiteThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader ${e.message}"
                            )
                        }
                    }
                }
                // A null loader is stored as null, so the next call tries again, reusing any
                // cached thread.
                dynamiteClassLoader = loader
            }
            return dynamiteClassLoader
        }

        // E.g. "path(M0,0)" matches the name "path". Only the prefix through the opening
        // parenthesis and the final character are checked.
        fun matchesFunction(value: String, name: String): Boolean =
            value.startsWith("$name(") && value.endsWith(")")

        // Parses one bezier coordinate. Text that is not a float throws NumberFormatException, and
        // values outside 0 to 1 are rejected.
        fun parseControlPoint(index: Int, parts: Array<String>): Float = parts[index].toFloat().run {
            if (this < 0.0f || this > 1.0f) throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: ${this}")
            return@run this
        }

        fun resolveMotionInterpolator(
            context: Context,
            attr: Int,
            interpolator: Interpolator
        ): TimeInterpolator {
            val typedValue = TypedValue()
            // An attribute the theme does not define returns the given fallback interpolator
            // unchanged.
            if (!context.theme.resolveAttribute(attr, typedValue, true)) {
                return interpolator
            }
            // Type 3 is TypedValue.TYPE_STRING, and any other type throws.
            return when (typedValue.type) {
                3 -> {
                    val string = typedValue.string?.toString() ?: "null"
                    when {
                        matchesFunction(string, "cubic-bezier") -> {
                            val parts =
                                Pattern.compile(",").split(string.substring(13, string.length - 1))
                            when (parts.size) {
                                4 -> PathInterpolatorCompat.create(
                                    parseControlPoint(
                                        0,
                                        parts
                                    ),
                                    parseControlPoint(1, parts),
                                    parseControlPoint(2, parts),
                                    parseControlPoint(3, parts)
                                )
                                else -> throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${parts.size}")
                            }
                        }
                        // Offset 5 skips "path(", and the inner text is parsed as SVG path data.
                        matchesFunction(string, "path") -> PathInterpolatorCompat.create(
                            PathParser.createPathFromPathData(
                                string.substring(
                                    5,
                                    string.length - 1
                                )
                            )
                        )
                        else -> if (!matchesFunction(
                                string,
                                "cubic-bezier"
                            ) && !matchesFunction(string, "path")
                        ) {
                            // Any other string is treated as an interpolator resource and loaded
                            // by its resource id.
                            AnimationUtils.loadInterpolator(
                                context,
                                typedValue.resourceId
                            )
                        } else {
                            throw IllegalArgumentException("Invalid motion easing type: $string")
                        }
                    }
                }
                else -> throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }
        }

        fun plusContext(
            baseContext: CoroutineContext,
            context: CoroutineContext
        ): CoroutineContext =
            when {
                // Each element of context is added onto baseContext, so elements with the same key
                // replace those of the base. An empty context returns baseContext itself.
                context !== EmptyCoroutineContext -> context.fold(
                    baseContext,
                    { acc: CoroutineContext, element: CoroutineContext.Element -> acc + element }
                ) as CoroutineContext
                else -> baseContext
            }

        // Resumes the continuation with the task's outcome; when requested, the continuation's
        // thread context is updated first and restored afterwards.
        fun resumeResult(
            result: DispatchedTask<Any?>,
            continuation: Continuation<Any?>,
            withThreadContext: Boolean
        ) {
            // The state is read once and used for both the failure check and the success value.
            val state = result.takeState()
            val exception = result.getExceptionalResult(state)
            val outcome = if (exception != null) Result.failure<Any?>(exception)
            else Result.success<Any?>(result.getSuccessfulResult(state))
            if (withThreadContext) {
                val dispatched =
                    continuation as DispatchedContinuation<Any?>
                val delegate = dispatched.continuation
                val context = delegate.context
                // Installs the delegate context's thread elements. oldValue holds what
                // restoreThreadContext needs to undo this.
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                val undispatched =
                    if (oldValue !== NO_THREAD_ELEMENTS) {
                        delegate.updateUndispatchedCompletion(
                            context,
                            oldValue
                        )
                    } else {
                        null
                    }
                try {
                    delegate.resumeWith(outcome)
                } finally {
                    // Restores unless an undispatched completion exists and its clearThreadContext
                    // returns false. The finally block restores even when resuming throws.
                    if (undispatched?.clearThreadContext() ?: true) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // Without the thread context step, the given continuation is resumed directly
                // rather than its inner delegate.
                continuation.resumeWith(outcome)
            }
        }

        // Copies the first entry in insertion order into an immutable single-entry map. An empty
        // map throws NoSuchElementException.
        fun firstEntryMap(map: LinkedHashMap<Any?, Any?>): Map<Any?, Any?> =
            map.entries.iterator().next().run {
                Collections.singletonMap(this.key, this.value)
            }

        // A negative index is reported before a negative size is checked, e.g. index -1 with size
        // -2 gives "index (-1) must not be negative".
        fun formatRangeMessage(index: Int, size: Int, desc: String): String =
            when {
                index < 0 -> String.format("%s (%s) must not be negative", desc, index)
                size < 0 -> throw IllegalArgumentException("negative size: $size")
                else -> String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
    }

    /**
     * Each call builds a new main-looper Handler. The callback runs later on the main thread,
     * never within this call.
     */
    fun postIntCallback(value: Int) {
        Handler(Looper.getMainLooper())
            .post(
                IntCallback(this, value, 0)
            )
    }

    /**
     * Works like postIntCallback, but posts a TypefaceCallback built with this, the argument 1 and
     * the typeface.
     */
    fun postTypefaceCallback(typeface: Typeface) {
        Handler(Looper.getMainLooper())
            .post(
                TypefaceCallback(
                    this,
                    1,
                    typeface
                )
            )
    }

    fun createAdapter(): r21 = r21(this)
    abstract fun collectItems(item: t41, set: Set<*>)
    abstract fun findPosition(item: t41): Int
    abstract fun onProgressChanged(value: Int)
    abstract fun onCubicPoints(x: Float, y: Float, pointCallback: PointCallback)
    abstract fun onTypefaceReady(typeface: Typeface)
    abstract fun snapshotMap(): Map<Any?, Any?>
}
