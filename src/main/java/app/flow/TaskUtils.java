/*
 * Static helpers for reading bounded numeric system properties and for awaiting a Task from a
 * coroutine, plus two Symbol markers. getIntProperty adjusts its bounds from a mask and passes the
 * work to getLongProperty, which parses the property itself and checks the result against the
 * bounds.
 */
package app.flow;

public abstract class TaskUtils {
    public static final kotlinx.coroutines.internal.Symbol NULL = new kotlinx.coroutines.internal.Symbol("NULL");
    public static final kotlinx.coroutines.internal.Symbol UNINITIALIZED = new kotlinx.coroutines.internal.Symbol("UNINITIALIZED");

    /**
     * Returns defaultValue when the property is missing or reading it raises SecurityException,
     * and in that case the default is not range-checked. A present value must be a whole decimal
     * long with an optional sign; otherwise, or on overflow, an IllegalStateException quotes the
     * value.
     */
    public static final long getLongProperty(String propName, long defaultValue, long minValue, long maxValue) {
        String value = null;
        try {
            value = System.getProperty(propName);
        } catch (SecurityException e) {
        }
        if (value != null) {
            int length = value.length();
            Long result;
            // Parses a decimal long; digits are accumulated as a negative number so Long.MIN_VALUE fits
            parsed: {
                malformed: {
                    if (length != 0) {
                        int index = 0;
                        char first = value.charAt(0);
                        int negative = 1;
                        // The positive-side limit is -Long.MAX_VALUE, so "9223372036854775808"
                        // overflows and fails, while "-9223372036854775808" fits.
                        long limit = -9223372036854775807L;
                        // A first character below '0' must be a sign followed by more characters;
                        // a lone sign or any other character is malformed. Characters above '0'
                        // are left for the digit check.
                        if ((first < '0' ? -1 : first == '0' ? 0 : 1) < 0) {
                            if (length == 1) {
                                break malformed;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                index = 1;
                            } else {
                                if (first != '+') {
                                    break malformed;
                                }
                                negative = 0;
                                index = 1;
                            }
                        } else {
                            negative = 0;
                        }
                        long accumulated = 0L;
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                if (negative != 0) {
                                    result = accumulated;
                                    break parsed;
                                }
                                result = -accumulated;
                                break parsed;
                            }
                            int digit = Character.digit((int) value.charAt(index), 10);
                            // A non-digit leaves the loop with no result, so result becomes null
                            // and the unrecognized-value error follows; for example "12a" fails at
                            // 'a'.
                            if (digit < 0) {
                                break;
                            }
                            // The starting constant is only a loose first threshold. Once it is
                            // crossed, it is replaced by limit / 10, and a value still below that
                            // cannot be multiplied by 10 without overflow.
                            if (accumulated < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (accumulated < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = accumulated * 10;
                            long digitValue = digit;
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            // Digits are subtracted, not added. For "-42", 0 becomes -4, then -40
                            // - 2 = -42, which is returned as is; for "42" the same -42 is negated
                            // to 42.
                            accumulated = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                result = null;
            }
            if (result == null) {
                throw new IllegalStateException(("System property '" + propName + "' has unrecognized value '" + value + "'").toString());
            }
            defaultValue = result;
            if (minValue > defaultValue || defaultValue > maxValue) {
                throw new IllegalStateException(("System property '" + propName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
            }
        }

        return defaultValue;
    }

    /**
     * Mask flag 4 replaces minValue with 1, and flag 8 replaces maxValue with Integer.MAX_VALUE;
     * mask 12 gives 1..Integer.MAX_VALUE. Both bounds stay within int range, so the narrowing cast
     * keeps the value unchanged.
     */
    public static int getIntProperty(String propName, int defaultValue, int minValue, int maxValue, int mask) {
        long min = minValue;
        if ((mask & 4) != 0) {
            min = 1;
        }

        long max = maxValue;
        if ((mask & 8) != 0) {
            max = Integer.MAX_VALUE;
        }

        return (int)getLongProperty(propName, defaultValue, min, max);
    }

    /**
     * Suspends until the task completes: its result, its exception, or a CancellationException
     * when it was cancelled.
     */
    public static final Object await(com.google.android.gms.tasks.Task task, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        return kotlinx.coroutines.tasks.TasksKt.await(task, cont);
    }
}
