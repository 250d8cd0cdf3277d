/*
 * Wraps a Kotlin no-argument function as a Runnable for Handler posting, dropping its return
 * value.
 */
package app.main.info;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {
    public final Function0 function;

    public FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        function.invoke();
    }
}
