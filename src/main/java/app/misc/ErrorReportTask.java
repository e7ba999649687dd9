/*
 * Packages a throwable and a one-argument handler as a no-argument function, so the handler can be
 * given the error later; HttpCallback passes instances of it to its result handler.
 */
package app.misc;

import kotlin.jvm.functions.Function1;

public final class ErrorReportTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Throwable error;
    public final int kind;
    public final kotlin.jvm.functions.Function1 handler;

    public ErrorReportTask(Function1 handler, Throwable error, int kind) {
        super(0);
        this.kind = kind;
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Every branch of the nested switches makes the same call, so kind does not change what
        // happens; the handler's return value is dropped and Unit is returned.
        switch (this.kind) {
            case 0:
                switch (this.kind) {
                    case 0:
                        this.handler.invoke(this.error);
                        break;
                    default:
                        this.handler.invoke(this.error);
                        break;
                }
                break;
            default:
                switch (this.kind) {
                    case 0:
                        this.handler.invoke(this.error);
                        break;
                    default:
                        this.handler.invoke(this.error);
                        break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
